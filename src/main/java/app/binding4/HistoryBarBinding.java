/*
 * Shows or hides the content layout according to a boolean LiveData taken from a StateViewModel.
 * setDataModel stores the state holder and flags a rebind. executeBindings then registers its
 * isVisible LiveData in observed slot 0 and applies the value. Later emissions come back through
 * onFieldChange, which sets a flag so another pass runs. The ToastViewModel given through
 * setViewModel is only stored.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.state.ObservableValue;
import app.state.StateViewModel;
import app.viewmodel.ToastViewModel;

import com.drabevel.module_epg.view.BottomNavBar;
import com.drabevel.module_epg.view.HistoryToastView;

public class HistoryBarBinding extends ToastLayoutBinding  {

    /**
     * Views found by id sit at slots 2 to 4. Slot 1, the content layout, is found by tag, and slot
     * 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(ViewIds.container, 2);
    viewIdMap.put(ViewIds.bottomNavBar, 3);
    viewIdMap.put(ViewIds.historyToast, 4);
    }

    public final ConstraintLayout rootLayout;

    // 0x1: toastState.isVisible, 0x4: toastState, 0x8: full rebind
    public long dirtyFlags = -1;

    public HistoryBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public HistoryBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observed slot that holds isVisible.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (HistoryToastView) bindings[4]
            , (BottomNavBar) bindings[3]
            , (LinearLayout) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit; the constructor's call replaces the initial -1 with
                // just this bit.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((ToastViewModel) variable);
        }
        else if (FlagIds.dataModel == variableId) {
            setDataModel((StateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ToastViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    public void setDataModel(StateViewModel DataModel) {
        this.mToastState = DataModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(FlagIds.dataModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other id returns false and
                // triggers no rebind.
                return onChangeIsVisible((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsVisible(ObservableValue<Boolean> IsVisible, int fieldId) {
        // Only a whole-value change counts; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == FlagIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StateViewModel toastState = mToastState;
        int contentLayoutVisibility = View.VISIBLE;

        // Mask 0xd covers isVisible (0x1), the state holder (0x4) and a full rebind (0x8).
        // Example: when isVisible emits false, the flags become 0x1, 0x1 & 0xd is nonzero, and the
        // layout is set to GONE.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> toastStateIsVisible = null;
            if (toastState != null) {
                toastStateIsVisible = toastState.getIsVisible();
            }
            // Registering again on each pass moves observation to the current LiveData, or drops
            // it when the state holder or its LiveData is null.
            updateLiveDataRegistration(0, toastStateIsVisible);
            // safeUnbox turns a null value into false, so an unset state or an empty LiveData
            // hides the content.
            boolean toastStateIsVisibleGetValue = ViewDataBinding.safeUnbox(toastStateIsVisible != null ? toastStateIsVisible.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= toastStateIsVisibleGetValue ? 32L : 16L;
            }
            if (!toastStateIsVisibleGetValue) {
                contentLayoutVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
    }
}
