/*
 * Keeps the phone-login screen's views in step with six LiveData fields of a PhoneLoginState and
 * passes six view clicks to a PageActions listener. Setters and onFieldChange only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads and re-registers each LiveData whose bit is set, and pushes the values into the
 * views. Typing in the phone input runs the other way, through mTextCallback into the phone
 * LiveData. Each ClickHandler carries a fixed id that onInternalClick turns into one listener
 * call, with the listener read at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.handler.ClickHandler;
import app.resources.FlagConstants;
import app.resources.ViewResIds;
import app.state.ObservableValue;
import app.login.PhoneLoginState;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.PhoneLoginActivity;
import com.drabevel.lib_ucenter.view.HXTextInputLayout;

import ui.binding.TextInputBindings;
import ui.binding.ViewBindings;

/**
 * Binds the phone-login layout to a PhoneLoginState and a PageActions listener. Bits 0x1 to
 * 0x20 are the six observed fields in onFieldChange order, 0x40 is viewModel, 0x80 is listener and
 * 0x100 is full rebind. Bits 0x200 and 0x400 are used only inside executeBindings.
 */
public class PhoneLoginBindingImpl extends PhoneLoginBinding implements ClickHandler.BindingVariableHandler {

    /**
     * Each listener is a ClickHandler built with its own id from 1 to 6. The id, not the field
     * name, decides which PageActions method onInternalClick calls, and executeBindings decides
     * which view receives it.
     */
    public final View.OnClickListener mClickListener6;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener2;
    public final View.OnClickListener mClickListener5;
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener1;
    /**
     * mRoot is slot 0 of the bindings array and mHelp is slot 13. Both are kept here rather than
     * in the base class, and mHelp receives the click with id 1, which opens the help center.
     */
    public final ConstraintLayout mRoot;
    public final ConstraintLayout mHelp;
    // writes the text typed into the input layout back into the view model
    public androidx.databinding.InverseBindingListener mTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text read from the input layout is stored into phone, the same field that is
            // bound back into phoneInputLayout further down.
            String callbackArg_0 = TextInputBindings.getText(phoneInputLayout);
            PhoneLoginState tvm = viewModel;
            MutableLiveData tObservable = null;

            if ((tvm != null)) {
                tObservable = tvm.getPhone();

                if (tObservable != null) {
                    tObservable.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-rebind bit. Every read and write happens under this object's lock, because observers
     * and setters may raise bits while a pass is running.
     */
    public long mDirtyFlags = -1L;
    /**
     * Maps the ids of four views with no binding expressions to slots 9 to 12, so mapBindings can
     * still place them in the array that the base constructor receives.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.guidelinePhoneLogin, 9);
        sViewsWithIds.put(ViewResIds.textPhoneLoginLabel, 10);
        sViewsWithIds.put(ViewResIds.imagePhoneLogin, 11);
        sViewsWithIds.put(ViewResIds.viewPhoneLoginLine, 12);
    }

    public PhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots cover indexes 0 to 13. Slots 9 to 12 come from sViewsWithIds and the rest
        // from the bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    public PhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields, matching the six cases of onFieldChange and the
        // registration indexes 0 to 5. The casts fix which array slot feeds each base-class view,
        // for example slot 5 becomes phoneInputLayout and slot 6 becomes sendCodeButton.
        super(bindingComponent, root, 6
                , (View) bindings[1]
                , (HXRoundTextView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[4]
                , (Guideline) bindings[9]
                , (TextView) bindings[2]
                , (View) bindings[12]
                , (ImageView) bindings[11]
                , (HXTextInputLayout) bindings[5]
                , (View) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[7]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // The tags were only needed so mapBindings could find these views. Each is cleared once
        // the view is held in a field.
        this.mRoot.setTag(null);
        this.mHelp = (ConstraintLayout) bindings[13];
        this.mHelp.setTag(null);
        this.divider.setTag(null);
        this.sendCodeButton.setTag(null);
        this.phoneLayout.setTag(null);
        this.phoneText.setTag(null);
        this.titleText.setTag(null);
        this.phoneInputLayout.setTag(null);
        this.passwordDivider.setTag(null);
        this.loginText.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickListener6 = new app.handler.ClickHandler(this, 6);
        this.mClickListener4 = new app.handler.ClickHandler(this, 4);
        this.mClickListener2 = new app.handler.ClickHandler(this, 2);
        this.mClickListener5 = new app.handler.ClickHandler(this, 5);
        this.mClickListener3 = new app.handler.ClickHandler(this, 3);
        this.mClickListener1 = new app.handler.ClickHandler(this, 1);
        // Must come last in the constructor, after every view and listener field is assigned,
        // because the first executeBindings attaches these listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit here is 0x100, not 0x20 as in the verify-code binding. Every
            // mask in executeBindings is built around this value.
            mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it. Several invalidations and setter calls
        // before the next pass therefore collapse into one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the constructor's 0x100 before the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this binding does not own, so the caller can tell the variable
        // was ignored. An object of the wrong type for a known id throws ClassCastException in the
        // cast.
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((PhoneLoginState) variable);
        } else if (FlagConstants.listener == variableId) {
            setListener((PhoneLoginActivity.PageActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhoneLoginState ViewModel) {
        // The field is written before the bit is raised, so the pass started by requestRebind sees
        // the new model. Because 0x40 sits in all six field masks, every LiveData is re-read and
        // re-registered from the new model, or with null when the model is null.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(FlagConstants.viewModel);
        super.requestRebind();
    }

    public void setListener(PhoneLoginActivity.PageActions Listener) {
        this.listener = Listener;
        synchronized (this) {
            // 0x80 is outside the 0x17f mask and every later mask, so a new listener triggers no
            // LiveData reads. onInternalClick picks it up because it reads listener at click time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(FlagConstants.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The order of these cases fixes the dirty bit for each field: popupVisible 0x1,
                // countryCode 0x2, message 0x4, phone 0x8, resendEnabled 0x10, countdown 0x20.
                return onChangePopupVisible((ObservableValue<Boolean>) object, fieldId);
            case 1:
                return onChangeCountryCode((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeMessage((ObservableValue<String>) object, fieldId);
            case 3:
                return onChangePhone((ObservableValue<String>) object, fieldId);
            case 4:
                return onChangeResendEnabled((ObservableValue<Boolean>) object, fieldId);
            case 5:
                return onChangeCountdown((ObservableValue<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePopupVisible(ObservableValue<Boolean> viewModelPopupVisible, int fieldId) {
        // Only the catch-all property id marks the field dirty. Any other id from the same object
        // returns false and leaves the flags unchanged.
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountryCode(ObservableValue<String> viewModelCountryCode, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMessage(ObservableValue<String> viewModelMessage, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(ObservableValue<String> viewModelPhone, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeResendEnabled(ObservableValue<Boolean> viewModelResendEnabled, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountdown(ObservableValue<Integer> viewModelCountdown, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change that arrives while views
        // are being updated sets a fresh bit and causes another pass, rather than being wiped by
        // this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPopupVisibleBooleanVISIBLEViewModelPopupVisibleBooleanGONE = 0;
        boolean viewModelPopupVisibleGet = false;
        LiveData viewModelPopupVisible = null;
        String viewModelCountryCodeGet = null;
        LiveData viewModelCountryCode = null;
        String viewModelMessageGet = null;
        LiveData viewModelMessage = null;
        String viewModelPhoneGet = null;
        LiveData viewModelPhone = null;
        boolean viewModelResendEnabledGet = false;
        LiveData viewModelResendEnabled = null;
        int viewModelCountdownGetJavaLangObjectNullInt0 = 0;
        LiveData viewModelCountdown = null;
        PhoneLoginState viewModel = this.viewModel;

        // 0x17f is every bit except the listener's 0x80, so the model is not touched when only the
        // listener changed.
        if ((dirtyFlags & 0x17fL) != 0) {

            // 0x141 = 0x1 popupVisible | 0x40 viewModel | 0x100 full rebind. Each later mask swaps
            // in its own field bit, for example 0x148 for phone.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read viewModel.popupVisible
                    if (viewModel != null) {
                        viewModelPopupVisible = viewModel.getPopupVisible() ;
                    }
                    // Index 0 matches case 0 of onFieldChange, so a later change in this LiveData
                    // raises 0x1. With a null model the registration is updated with null.
                    updateLiveDataRegistration(0, viewModelPopupVisible);


                // safeUnbox turns a missing LiveData or a null value into false. For example,
                // unset gives GONE below, while true gives VISIBLE.
                viewModelPopupVisibleGet = ViewDataBinding.safeUnbox(viewModelPopupVisible != null ? (Boolean) viewModelPopupVisible.getValue() : null);
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelPopupVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // GONE rather than INVISIBLE, so passwordDivider takes no space while popupVisible
                // is false or unset.
                viewModelPopupVisibleBooleanVISIBLEViewModelPopupVisibleBooleanGONE = ((viewModelPopupVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    // read viewModel.countryCode
                    if (viewModel != null) {
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    // Index 1 ties this LiveData to case 1 of onFieldChange and so to bit 0x2.
                    updateLiveDataRegistration(1, viewModelCountryCode);


                // A null LiveData leaves viewModelCountryCodeGet null, and that null is still
                // passed to setText for phoneText below.
                if (viewModelCountryCode != null) {
                    viewModelCountryCodeGet = (String) viewModelCountryCode.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    // read viewModel.message
                    if (viewModel != null) {
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(2, viewModelMessage);


                if (viewModelMessage != null) {
                    viewModelMessageGet = (String) viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    // read viewModel.phone
                    if (viewModel != null) {
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Index 3 ties the phone LiveData to bit 0x8. This is the same LiveData that
                    // mTextCallback writes into.
                    updateLiveDataRegistration(3, viewModelPhone);


                if (viewModelPhone != null) {
                    viewModelPhoneGet = (String) viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    // read viewModel.resendEnabled
                    if (viewModel != null) {
                        viewModelResendEnabled = viewModel.getResendEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelResendEnabled);


                // A missing resendEnabled unboxes to false, so sendCodeButton is given false until
                // the model supplies a value.
                viewModelResendEnabledGet = ViewDataBinding.safeUnbox(viewModelResendEnabled != null ? (Boolean) viewModelResendEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    // read viewModel.countdown
                    if (viewModel != null) {
                        viewModelCountdown = viewModel.getCountdown();
                    }
                    updateLiveDataRegistration(5, viewModelCountdown);


                // Unboxing gives 0 when countdown or its value is null, and that 0 is what
                // setCountRange receives.
                viewModelCountdownGetJavaLangObjectNullInt0 = ViewDataBinding.safeUnbox(viewModelCountdown != null ? (Integer) viewModelCountdown.getValue() : null);
            }
        }
        // listeners and the text watcher are attached only on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {

            // Click ids by view: 1 mHelp, 2 divider, 3 titleText, 4 phoneLayout, 5 sendCodeButton,
            // 6 loginText. Partial passes never reattach them.
            this.mHelp.setOnClickListener(mClickListener1);
            this.divider.setOnClickListener(mClickListener2);
            this.sendCodeButton.setOnClickListener(mClickListener5);
            this.phoneLayout.setOnClickListener(mClickListener4);
            this.titleText.setOnClickListener(mClickListener3);
            TextInputBindings.setTextChangeListener(this.phoneInputLayout, mTextCallback);
            // The maximum of 50 is set once per full rebind, while setCountRange below is rerun
            // whenever countdown changes.
            TextInputBindings.setMaxCount(this.phoneInputLayout, 50);
            this.loginText.setOnClickListener(mClickListener6);
        }
        // Each view update reuses the mask of the read that produced its value, so a view is only
        // touched when its own field, the model or a full rebind changed. sendCodeButton takes its
        // state from resendEnabled here and its text from message next.
        if ((dirtyFlags & 0x150L) != 0) {

            ViewBindings.setButtonState(this.sendCodeButton, viewModelResendEnabledGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeButton, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Receives the countdown value, which is 0 when countdown is absent.
            TextInputBindings.setCountRange(this.phoneInputLayout, viewModelCountdownGetJavaLangObjectNullInt0);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // Pushing phone into the input can fire mTextCallback, which writes the same text
            // back into phone.
            TextInputBindings.setText(this.phoneInputLayout, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Uses the value computed in the popupVisible block above. That block ran under the
            // same 0x141 mask, so the value is always fresh here.
            this.passwordDivider.setVisibility(viewModelPopupVisibleBooleanVISIBLEViewModelPopupVisibleBooleanGONE);
        }
    }

    @Override
    public final void onInternalClick(int sourceId, View callbackArg_0) {
		// sourceId is the id given to each ClickHandler in the constructor. An id with no case, or
		// a null listener, makes the click do nothing.
		switch(sourceId) {
            case 6:
                // The listener is copied into a local before the null check, so the check and the
                // call see the same object.
                PhoneLoginActivity.PageActions listenerOpenPasswordLoginJavaLangObjectNull = listener;

                if ((listenerOpenPasswordLoginJavaLangObjectNull) != null) {

                    listenerOpenPasswordLoginJavaLangObjectNull.openPasswordLogin();
                }
                break;
            case 4:
                PhoneLoginActivity.PageActions listenerOnCountryCodeClickJavaLangObjectNull = listener;

                if ((listenerOnCountryCodeClickJavaLangObjectNull) != null) {

                    listenerOnCountryCodeClickJavaLangObjectNull.onCountryCodeClick();
                }
                break;
            case 2:
                PhoneLoginActivity.PageActions listenerOnBackClickJavaLangObjectNull = listener;

                if ((listenerOnBackClickJavaLangObjectNull) != null) {

                    listenerOnBackClickJavaLangObjectNull.onBackClick();
                }
                break;
            case 5:
                PhoneLoginActivity.PageActions listenerRequestVerifyCodeJavaLangObjectNull = listener;

                if ((listenerRequestVerifyCodeJavaLangObjectNull) != null) {

                    listenerRequestVerifyCodeJavaLangObjectNull.requestVerifyCode();
                }
                break;
            case 3:
                PhoneLoginActivity.PageActions listenerOpenUserAgreementJavaLangObjectNull = listener;

                if ((listenerOpenUserAgreementJavaLangObjectNull) != null) {

                    listenerOpenUserAgreementJavaLangObjectNull.openUserAgreement();
                }
                break;
            case 1:
                PhoneLoginActivity.PageActions listenerOpenHelpCenterJavaLangObjectNull = listener;

                if ((listenerOpenHelpCenterJavaLangObjectNull) != null) {

                    listenerOpenHelpCenterJavaLangObjectNull.openHelpCenter();
                }
                break;
        }
    }

}
