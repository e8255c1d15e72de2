/*
 * Binds a control panel layout to a playback-actions listener. Three views are found by ID and
 * three by layout tag, and a numbered click forwarder is created for each tappable view. The first
 * bind pass after invalidateAll attaches the forwarders to the play button, the duration text and
 * the icon image. Taps then reach onItemClick, which calls the listener that is current at that
 * moment. The view model is only stored.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.click.PositionClickListener;
import app.res3.FlagConstants;
import app.res3.IdRes;
import com.drabevel.module_live.viewmodel.LiveViewModel;

import com.drabevel.module_live.media.LiveCenterControlView;
import com.drabevel.module_live.media.LiveViewPort;

public class LiveControlPanelBinding extends BaseControlPanelBinding implements PositionClickListener.Callback {

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    /**
     * Only the control view, time text and title text are found by ID, at slots 4 to 6. Slots 1 to
     * 3 (play button, duration text, icon image) and the root at 0 come from layout tags, giving
     * the 7 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdRes.controlView, 4);
        viewIdMap.put(IdRes.timeText, 5);
        viewIdMap.put(IdRes.titleText, 6);
    }

    public LiveControlPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    public LiveControlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LiveCenterControlView) bindings[4]
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
                , (ImageButton) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // Only the tag-found views and the root have their binding tags cleared.
        this.iconImage.setTag(null);
        this.playButton.setTag(null);
        this.durationText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new PositionClickListener(this, 3);
        // Forwarder 1 goes on the play button, 2 on the duration text and 3 on the icon image, as
        // executeBindings attaches them.
        clickListener1 = new PositionClickListener(this, 1);
        clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((LiveViewModel) variable);
        } else if (FlagConstants.listener == variableId) {
            setListener((LiveViewPort.PlaybackActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(LiveViewPort.PlaybackActions Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x2 does not pass the 0x4 test in executeBindings, so no views are rewired; the
            // forwarders read mListener at tap time, so the change applies to the next tap.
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
        // Only a full invalidation attaches the forwarders, and the constructor's invalidateAll
        // ensures the first pass does it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.durationText.setOnClickListener(clickListener2);
            this.iconImage.setOnClickListener(clickListener3);
            this.playButton.setOnClickListener(clickListener1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // A play button tap arrives as 1 and calls togglePlayPause, the duration text sends 2 for
        // exitFullscreen and the icon image sends 3 for enterFullscreen.
        switch(sourceId) {
            case 1 : {
                // Read into a local once, so the null check and the call see the same reference;
                // with no listener set the tap does nothing.
                LiveViewPort.PlaybackActions mListener = this.mListener;
                if (mListener != null) {
                    mListener.togglePlayPause();
                }
                break;
            }
            case 2 : {
                LiveViewPort.PlaybackActions mListener1 = this.mListener;
                if (mListener1 != null) {
                    mListener1.exitFullscreen();
                }
                break;
            }
            case 3 : {
                LiveViewPort.PlaybackActions mListener2 = this.mListener;
                if (mListener2 != null) {
                    mListener2.enterFullscreen();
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
            // Assigns rather than ORs: a pending 0x2 is dropped because the 0x4 pass covers
            // everything this class binds.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag bits: 0x2 listener, 0x4 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
