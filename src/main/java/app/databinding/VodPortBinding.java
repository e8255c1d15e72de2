/*
 * Binds the portrait player layout's cover image and play button to a PlaybackActions listener.
 * Two PositionClickListener handlers carry ids 1 and 2. executeBindings attaches them when bit 0x4
 * from invalidateAll is set. onItemClick maps each id back to togglePlayPause or enterFullScreen,
 * reading mVodListener at click time, so a null listener makes the click do nothing.
 */
package app.databinding;

import app.click.PositionClickListener;

import app.detail.BR;

import com.drabevel.phone.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VodPortBinding extends VodPortBindingBase implements PositionClickListener.Callback {

    /**
     * The description and title views take slots 3 and 4 of the five-slot mapped array. Slot 0 is
     * the root, 1 the play button and 2 the cover image, as the constructor's casts show.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.portDescriptionText, 3);
        viewIdMap.put(R.id.portTitleText, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback1;
    public long dirtyFlags = -1L;

    public VodPortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public VodPortBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindingComponents[4]
                , (android.widget.ImageView) bindingComponents[2]
                , (android.widget.ImageButton) bindingComponents[1]
                , (android.widget.TextView) bindingComponents[3]
        );
        this.imageCover.setTag(null);
        this.buttonPlay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The number in each field name differs from its id: mCallback2 carries id 1 and
        // mCallback1 carries id 2. Traced through, buttonPlay gets mCallback2, so a press runs
        // togglePlayPause, and imageCover gets mCallback1, so a tap runs enterFullScreen.
        this.mCallback2 = new PositionClickListener(this, 1);
        this.mCallback1 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit executeBindings checks, so this call is what re-attaches both
            // handlers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.getViewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        } else if (BR.getVodListener == variableId) {
            setVodListener((com.drabevel.module_detail.media.VODViewPort.PlaybackActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 does not affect executeBindings; the listener takes effect because onItemClick reads
     * mVodListener when a click arrives.
     */
    public void setVodListener(com.drabevel.module_detail.media.VODViewPort.PlaybackActions VodListener) {
        this.mVodListener = VodListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.getVodListener);
        super.requestRebind();
    }

    /**
     * Stored only; no rebind follows and this class never reads it.
     */
    public void setViewModel(app.detail.viewmodel.DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No fields are observed, as the superclass received a count of 0, so there is never a change
     * to record.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageCover.setOnClickListener(this.mCallback1);
            this.buttonPlay.setOnClickListener(this.mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // A sourceId other than 1 or 2 matches no case and is ignored.
        switch (sourceId) {
            case 1: {
                // vodListener
                com.drabevel.module_detail.media.VODViewPort.PlaybackActions vodListener = mVodListener;
                // vodListener != null
                boolean vodListenerJavaLangObjectNull = false;



                vodListenerJavaLangObjectNull = (vodListener) != (null);
                if (vodListenerJavaLangObjectNull) {


                    vodListener.togglePlayPause();
                }
                break;
            }
            case 2: {
                // vodListener
                com.drabevel.module_detail.media.VODViewPort.PlaybackActions vodListener = mVodListener;
                // vodListener != null
                boolean vodListenerJavaLangObjectNull = false;



                vodListenerJavaLangObjectNull = (vodListener) != (null);
                if (vodListenerJavaLangObjectNull) {


                    vodListener.enterFullScreen();
                }
                break;
            }
        }
    }
}
