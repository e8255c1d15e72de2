/*
 * Binds an overlay layout with three tappable images to a control-actions listener. The
 * constructor resolves the root and the images from their layout tags, creates one numbered click
 * forwarder per image and invalidates. The first bind pass attaches the forwarders, and each tap
 * then reaches onItemClick, which routes it by number to whatever listener is current. The view
 * model is stored but drives nothing here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.click.PositionClickListener;
import app.res3.FlagConstants;
import com.drabevel.module_live.viewmodel.LiveViewModel;

import com.drabevel.module_live.media.LiveCenterControlView;

public class ImageOverlayBinding extends BaseImageOverlayBinding implements PositionClickListener.Callback {

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;

    /**
     * No ID map: mapBindings fills all four slots from the layout's tags, with the root at 0 and
     * the images at 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds =
            null;

    public ImageOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ImageOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        // These views were found by their binding tags, so each tag is cleared once the view is
        // resolved.
        this.overlayImage.setTag(null);
        this.bannerImage.setTag(null);
        this.closeImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new PositionClickListener(this, 2);
        // Each forwarder carries its number back to onItemClick: 1 belongs to the overlay image, 2
        // to the banner and 3 to the close image, as wired in executeBindings.
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((LiveViewModel) variable);
        } else if (FlagConstants.listener == variableId) {
            setListener((LiveCenterControlView.ControlActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(LiveCenterControlView.ControlActions Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Marks 0x2, but executeBindings acts only on 0x4, so no views are rewired; the
            // forwarders read mListener at click time, so the new listener still takes effect on
            // the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FlagConstants.listener);
        super.requestRebind();
    }
    public void setViewModel(LiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x4) attaches the forwarders; they are created once in the
        // constructor and keep working across later passes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bannerImage.setOnClickListener(this.clickListener2);
            this.closeImage.setOnClickListener(this.clickListener3);
            this.overlayImage.setOnClickListener(this.clickListener1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Example: a tap on the overlay image arrives as 1 and calls seekBackward, the banner
        // sends 2 for togglePlayPause and the close image sends 3 for seekForward.
        switch(sourceId) {
            case 1 : {
                LiveCenterControlView.ControlActions mListener = this.mListener;
                if (mListener != null) {
                    mListener.seekBackward();
                }
                break;
            }
            case 2 : {
                LiveCenterControlView.ControlActions mListener1 = this.mListener;
                if (mListener1 != null) {
                    mListener1.togglePlayPause();
                }
                break;
            }
            case 3 : {
                LiveCenterControlView.ControlActions mListener2 = this.mListener;
                if (mListener2 != null) {
                    mListener2.seekForward();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones mask from the field initializer, so the first pass sees
            // exactly 0x4 and wires the clicks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag bits: 0x2 listener, 0x4 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
