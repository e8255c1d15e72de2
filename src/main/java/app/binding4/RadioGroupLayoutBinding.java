/*
 * Two-way binds a radio group's checked button to the view model's checkedId LiveData, and styles
 * four buttons with paired drawables. Model to view: executeBindings registers checkedId in
 * observed slot 0, and changes return through onFieldChange as flag 0x1. View to model: on a full
 * rebind the group gets checkedChangeListener, which writes the checked id back into checkedId.
 * Values flow in either direction only after setViewModel has supplied a model.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import app.resids.DrawableIds;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.state.ObservableValue;
import app.ui.RadioIconStyler;
import app.viewmodel.ToastViewModel;

public class RadioGroupLayoutBinding extends RadioGroupBinding {

    /**
     * radioThree and rootView are found by id at slots 6 and 7. The group and the other four
     * buttons come from tags at slots 1 to 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(ViewIds.radioThree, 6);
    viewIdMap.put(ViewIds.rootView, 7);
    }

    public final ConstraintLayout rootLayout;

    // Writes the checked button id back into the view model
    public InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            ToastViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelCheckedId = viewModel.checkedId;
                if (viewModelCheckedId != null) {
                    // setValue must run on the main thread, which is where RadioGroup change
                    // callbacks arrive.
                    viewModelCheckedId.setValue(checkedRadioButtonId);
                }
            }
        }
    };

    // 0x1: viewModel.checkedId, 0x2: viewModel, 0x4: full rebind
    public long dirtyFlags = -1;

    public RadioGroupLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    public RadioGroupLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor's argument order differs from slot order: radioThree comes from slot 6,
        // while radioFour and radioFive come from slots 4 and 5.
        super(bindingComponent, root, 1
            , (View) bindings[7]
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            );
        // Only the tag-located views are cleared; radioThree and rootView were located by id.
        this.radioGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.radioFour.setTag(null);
        this.radioFive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ToastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets flag 0x2, so executeBindings reads its checkedId again and
            // re-registers it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FlagIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return viewModelCheckedId((ObservableValue<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean viewModelCheckedId(ObservableValue<Integer> viewModelCheckedId, int fieldId) {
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
        ToastViewModel viewModel = mViewModel;
        int viewModelCheckedIdGetValue = 0;

        // Mask 0x7 covers checkedId, the view model and a full rebind, so a change in any of them
        // re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> viewModelCheckedId = null;
            if (viewModel != null) {
                viewModelCheckedId = viewModel.checkedId;
            }
            // Registering again on each pass moves observation to the current model's LiveData, or
            // drops it when there is none.
            updateLiveDataRegistration(0, viewModelCheckedId);
            // safeUnbox maps a missing value to 0, so with no view model or an empty checkedId, 0
            // is passed to setCheckedButton.
            viewModelCheckedIdGetValue = ViewDataBinding.safeUnbox(viewModelCheckedId != null ? viewModelCheckedId.getValue() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelCheckedIdGetValue);
        }
        // Listeners and icons do not depend on data, so they are set once per full rebind;
        // radioThree gets no icons here.
        if ((dirtyFlags & 0x4L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.radioGroup, null, checkedChangeListener);
            RadioIconStyler.applyCheckedIcons(this.radioOne, ContextCompat.getDrawable(this.radioOne.getContext(), DrawableIds.radioOnePrimary), ContextCompat.getDrawable(this.radioOne.getContext(), DrawableIds.radioOneSecondary));
            RadioIconStyler.applyCheckedIcons(this.radioTwo, ContextCompat.getDrawable(this.radioTwo.getContext(), DrawableIds.radioTwoPrimary), ContextCompat.getDrawable(this.radioTwo.getContext(), DrawableIds.radioTwoSecondary));
            RadioIconStyler.applyCheckedIcons(this.radioFour, ContextCompat.getDrawable(this.radioFour.getContext(), DrawableIds.radioFourPrimary), ContextCompat.getDrawable(this.radioFour.getContext(), DrawableIds.radioFourSecondary));
            RadioIconStyler.applyCheckedIcons(this.radioFive, ContextCompat.getDrawable(this.radioFive.getContext(), DrawableIds.radioFivePrimary), ContextCompat.getDrawable(this.radioFive.getContext(), DrawableIds.radioFiveSecondary));
        }
    }
}
