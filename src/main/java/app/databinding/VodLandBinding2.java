/*
 * Connects seven views of the landscape player layout to a MenuActions listener. Each view gets a
 * PositionClickListener built with a numeric id, and onItemClick switches on that id to pick the
 * MenuActions method to run. onItemClick reads the listener field at click time, so handlers
 * attached once keep working after a new listener is set. executeBindings attaches the handlers
 * only when bit 0x4, set by invalidateAll, is present. No field of this layout is observed, so
 * onFieldChange has nothing to handle.
 */
package app.databinding;

import app.click.PositionClickListener;

import app.detail.BR;

import com.drabevel.phone.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VodLandBinding2 extends VodLandBinding implements PositionClickListener.Callback {

    /**
     * Slots 8 to 15 of the 16-slot mapped array belong to views found by id. Slot 0 is the root
     * layout and slots 1 to 7 are the remaining views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.landTopBar, 8);
        viewIdMap.put(R.id.landController, 9);
        viewIdMap.put(R.id.landBottomBar, 10);
        viewIdMap.put(R.id.landInfoText, 11);
        viewIdMap.put(R.id.landSeekBar, 12);
        viewIdMap.put(R.id.landStatusText, 13);
        viewIdMap.put(R.id.landMenuLayout, 14);
        viewIdMap.put(R.id.landOverlayContainer, 15);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
    // listeners
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x4 is the full-invalidation bit that executeBindings tests, and 0x2 is set by
     * setVodListener. Starting at -1 leaves every bit set until the first pass.
     */
    public long dirtyFlags = -1L;

    public VodLandBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    public VodLandBinding2(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // localFieldCount is 0 because this layout observes no fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (com.drabevel.common.widget.HXRelativeLayout) bindingComponents[9]
                , (android.widget.TextView) bindingComponents[4]
                , (android.widget.TextView) bindingComponents[5]
                , (android.widget.TextView) bindingComponents[3]
                , (android.widget.LinearLayout) bindingComponents[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindingComponents[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[8]
                , (android.widget.ImageButton) bindingComponents[1]
                , (android.widget.TextView) bindingComponents[13]
                , (android.widget.LinearLayout) bindingComponents[10]
                , (android.widget.ImageView) bindingComponents[2]
                , (android.widget.TextView) bindingComponents[11]
                , (com.drabevel.common.widget.HXSeekBar) bindingComponents[12]
                , (android.widget.FrameLayout) bindingComponents[15]
                , (android.widget.ImageView) bindingComponents[7]
        );
        // The tags of the seven views that receive click handlers, and of the root, are nulled
        // after mapping and before the handlers are created.
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.nameText.setTag(null);
        this.lockIcon.setTag(null);
        this.playButton.setTag(null);
        this.coverImage.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        // Each handler's id picks a case in onClick. Callback N carries id N, so for example
        // mCallback4 on timeText runs showRateDialog (the definition its label shows).
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        // invalidateAll runs after all seven handler fields are assigned, so the pass it requests
        // finds every handler ready to attach.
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
            // Sets only 0x4, the single bit executeBindings tests, so the next pass re-attaches
            // all seven handlers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Two variables are accepted, the view model and the listener; any other id returns false.
        if (BR.getViewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        } else if (BR.getVodListener == variableId) {
            setVodListener((com.drabevel.module_detail.media.VODViewLand.MenuActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 and the rebind request do not change what executeBindings does, since it tests only
     * 0x4. The new listener takes effect because onItemClick reads mListener on every click.
     */
    public void setVodListener(com.drabevel.module_detail.media.VODViewLand.MenuActions VodListener) {
        this.mListener = VodListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.getVodListener);
        super.requestRebind();
    }

    /**
     * Only stores the model: no bit is set, no rebind is requested, and nothing in this class
     * reads it.
     */
    public void setViewModel(app.detail.viewmodel.DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a bit set during the pass is kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Handler ids per view: timeText 4, durationText 5, nameText 3, lockIcon 6, playButton
            // 1, coverImage 2, thumbnail 7. onItemClick turns each id into exactly one MenuActions
            // call.
            this.timeText.setOnClickListener(this.mCallback4);
            this.durationText.setOnClickListener(this.mCallback5);
            this.nameText.setOnClickListener(this.mCallback3);
            this.lockIcon.setOnClickListener(this.mCallback6);
            this.playButton.setOnClickListener(this.mCallback1);
            this.coverImage.setOnClickListener(this.mCallback2);
            this.thumbnail.setOnClickListener(this.mCallback7);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mListener into a local once and calls it only if that is non-null. A
        // click before any listener is set, or after it is set to null, does nothing, and an id
        // with no case is ignored.
        switch (sourceId) {
            case 6: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from lockIcon, whose handler carries id 6.
                    vm.showContentByType();
                }
                break;
            }
            case 4: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.showRateDialog();
                }
                break;
            }
            case 2: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from coverImage, whose handler carries id 2.
                    vm.playNextEpisode();
                }
                break;
            }
            case 7: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.toggleFlag();
                }
                break;
            }
            case 5: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from durationText, whose handler carries id 5.
                    vm.showDefinitionDialog();
                }
                break;
            }
            case 3: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from nameText, whose handler carries id 3.
                    vm.showSpeedDialog();
                }
                break;
            }
            case 1: {
                // vm
                com.drabevel.module_detail.media.VODViewLand.MenuActions vm = mListener;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Id 1 belongs to the playButton handler, so pressing that button calls
                    // onLayoutModeChanged.
                    vm.onLayoutModeChanged();
                }
                break;
            }
        }
    }
}
