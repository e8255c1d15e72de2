/*
 * Keeps the views of an email login screen in step with a view model's LiveData fields, and sends
 * clicks on nine views to a navigator object. Setters and LiveData change callbacks only set bits
 * in the shared dirty-flag word and ask for a rebind. executeBindings later takes and clears that
 * word under a lock, then rereads and pushes only the values whose bits are set. Two inverse
 * listeners copy typed email and password text back into the view model. The ClickHandler
 * instances call onInternalClick with a fixed id per view, and each id maps to one navigator
 * method.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.FlagConstants;
import app.resources.ViewResIds;
import app.state.ObservableValue;
import app.login.LoginViewModel;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.EmailLoginActivity;
import com.drabevel.lib_ucenter.view.HXTextInputLayout;
import ui.binding.TextInputBindings;
import app.handler.ClickHandler;

/**
 * Bits in mDirtyFlags: 0x1 email text, 0x2 agreement checked, 0x4 email error, 0x8 password text,
 * 0x10 loading, 0x20 enabled, 0x40 view model, 0x80 uiState, 0x100 listener and 0x200 full
 * refresh; 0x400 and 0x800 are only set inside executeBindings.
 */
public class ActivityEmailLoginBinding extends EmailLoginBinding implements ClickHandler.BindingVariableHandler {

    /**
     * Maps layout ids of views that have no binding expressions to their slots (13 to 19) in the
     * 20-slot array that mapBindings fills; slots 0 to 12 are found through view tags instead.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Runs when the email field's text changes: it copies the text into the view model's email
     * LiveData. If the view model or its LiveData is null, the text is dropped.
     */
    public InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailTextValue = TextInputBindings.getText(emailInputLayout);
            LoginViewModel viewModel = ActivityEmailLoginBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> emailText = viewModel.getEmailText();
                if (emailText != null) {
                    emailText.setValue(emailTextValue);
                }
            }
        }
    };
    /**
     * Same as the email listener, but for the password field and the view model's password
     * LiveData.
     */
    public InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordTextValue = TextInputBindings.getText(passwordInputLayout);
            LoginViewModel viewModel = ActivityEmailLoginBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> passwordText = viewModel.getPasswordText();
                if (passwordText != null) {
                    passwordText.setValue(passwordTextValue);
                }
            }
        }
    };

    /**
     * Bit set of pending updates, guarded by synchronizing on this binding; invalidateAll
     * overwrites the starting value of -1 in the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 3 view, held here rather than in the superclass, and used only as the click target for
     * id 1.
     */
    public final ConstraintLayout rootLayout2;
    /**
     * Each listener is a ClickHandler created once with a fixed id; which view gets which id is
     * set in executeBindings.
     */
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener9;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener3;

    static {
        viewIdIndexes.put(ViewResIds.guidelineStart, 13);
        viewIdIndexes.put(ViewResIds.titleText, 14);
        viewIdIndexes.put(ViewResIds.logoImage, 15);
        viewIdIndexes.put(ViewResIds.guidelineEnd, 16);
        viewIdIndexes.put(ViewResIds.tipsText, 17);
        viewIdIndexes.put(ViewResIds.inputContainer, 18);
        viewIdIndexes.put(ViewResIds.hintText, 19);
    }

    /**
     * Fills the 20 view slots from the root view, then hands the array to the constructor below.
     */
    public ActivityEmailLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdIndexes));
    }
    public ActivityEmailLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, 0 to 5, which match the cases in
        // onFieldChange and the indexes passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6, (TextView) bindings[19], (ConstraintLayout) bindings[18], (HXRoundTextView) bindings[8], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[6], (ImageView) bindings[11], (TextView) bindings[7], (ImageView) bindings[10], (Guideline) bindings[13], (Guideline) bindings[16], (TextView) bindings[2], (ImageView) bindings[15], (HXTextInputLayout) bindings[4], (HXTextInputLayout) bindings[5], (ImageView) bindings[12], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[14]);
        this.rootLayout2 = (ConstraintLayout) bindings[3];
        // Clears the lookup tags now that each view has been found, so the tags no longer hold
        // layout data.
        this.rootLayout2.setTag(null);
        this.sendCodeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.clearIcon.setTag(null);
        this.emailText.setTag(null);
        this.passwordIcon.setTag(null);
        this.forgetText.setTag(null);
        this.eyeIcon.setTag(null);
        this.registerText.setTag(null);
        this.emailInputLayout.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.loginText.setTag(null);
        setRootTag(root);

        // The second argument is the sourceId that onInternalClick later switches on.
        clickListener8 = new ClickHandler(this, 8);
        clickListener4 = new ClickHandler(this, 4);
        clickListener9 = new ClickHandler(this, 9);
        clickListener5 = new ClickHandler(this, 5);
        clickListener6 = new ClickHandler(this, 6);
        clickListener2 = new ClickHandler(this, 2);
        clickListener1 = new ClickHandler(this, 1);
        clickListener7 = new ClickHandler(this, 7);
        clickListener3 = new ClickHandler(this, 3);
        // Without this first full invalidation, click listeners and text watchers would never be
        // attached, because only the 0x200 bit attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any existing bits rather than OR-ing them, because 0x200 is part of
                // every mask in executeBindings, so one bit forces every section to run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else if (FlagConstants.uiState == variableId) {
            setUiState((EmailLoginActivity.EditorActionListener) variable);
        }
        else if (FlagConstants.listener == variableId) {
            setListener((EmailLoginActivity.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailText((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeAgreementChecked((ObservableValue<Boolean>) object, fieldId);
            case 2 :
                return onChangeEmailError((ObservableValue<String>) object, fieldId);
            case 3 :
                return onChangePasswordText((ObservableValue<String>) object, fieldId);
            case 4 :
                return onChangeLoading((ObservableValue<Boolean>) object, fieldId);
            case 5 :
                return onChangeEnabled((ObservableValue<Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing dirty and returns false, so no rebind follows.
        return false;
    }
    public final boolean onChangeEmailText(ObservableValue<String> EmailText, int fieldId) {
        // Only a whole-value change (the _all id) marks the email text bit. Returning true tells
        // the base class a rebind is needed; for any other field id nothing is marked.
        if (fieldId == FlagConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of the following handlers follows the same pattern as onChangeEmailText, each with its
     * own bit: agreement 0x2, email error 0x4, password 0x8, loading 0x10, enabled 0x20.
     */
    public final boolean onChangeAgreementChecked(ObservableValue<Boolean> AgreementChecked, int fieldId) {
        if (fieldId == FlagConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmailError(ObservableValue<String> EmailError, int fieldId) {
        if (fieldId == FlagConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePasswordText(ObservableValue<String> PasswordText, int fieldId) {
        if (fieldId == FlagConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableValue<Boolean> Loading, int fieldId) {
        if (fieldId == FlagConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(ObservableValue<Boolean> Enabled, int fieldId) {
        if (fieldId == FlagConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // while views are being updated sets fresh bits and leads to another pass rather than
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginViewModelGetAgreementChecked = false;
        java.lang.String loginViewModelGetEmailText = null;
        boolean loginViewModelGetEnabled = false;
        boolean loginViewModelGetLoading = false;
        java.lang.String loginViewModelGetPasswordText = null;
        java.lang.String loginViewModelGetEmailError = null;
        app.login.LoginViewModel viewModel = this.viewModel;
        EmailLoginActivity.EditorActionListener uiState = this.uiState;
        int viewModelGetEmailVisibleViewGONEViewVISIBLE = 0;
        LiveData<java.lang.Boolean> viewModelGetAgreementChecked = null;
        LiveData<java.lang.Boolean> viewModelGetEnabled = null;
        LiveData<java.lang.Boolean> viewModelGetLoading = null;
        LiveData<java.lang.String> viewModelGetPasswordText = null;
        LiveData<java.lang.String> viewModelGetEmailError = null;
        LiveData<java.lang.String> viewModelGetEmailText = null;

        // 0x27f covers the six LiveData bits, the view-model bit 0x40 and the full-refresh bit
        // 0x200. Only uiState (0x80) or listener (0x100) changes skip every view-model read.
        if ((dirtyFlags & 0x27fL) != 0) {


            // Each mask is one LiveData bit plus 0x40 and 0x200. For example, setViewModel sets
            // 0x40, so all six LiveData are fetched again and observed again. A change to the
            // email error alone (0x4) rereads only that value.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmailText()
                        viewModelGetEmailText = viewModel.getEmailText();
                    }
                    // Moves observation of slot 0 to the current LiveData, which may be null when
                    // there is no view model, so later value changes come back through
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelGetEmailText);


                    if (viewModelGetEmailText != null) {
                        // read viewModel.getEmailText().getValue()
                        loginViewModelGetEmailText = viewModelGetEmailText.getValue();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAgreementChecked()
                        viewModelGetAgreementChecked = viewModel.getAgreementChecked();
                    }
                    updateLiveDataRegistration(1, viewModelGetAgreementChecked);
                    // safeUnbox turns a null or missing Boolean into false, so with no view model
                    // the email text view is hidden.
                    loginViewModelGetAgreementChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetAgreementChecked != null ? viewModelGetAgreementChecked.getValue() : null);

                // These bits record which branch was taken; nothing in this method reads them
                // afterward.
                if((dirtyFlags & 0x242L) != 0) {
                    if(loginViewModelGetAgreementChecked) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.getAgreementChecked() ? View.VISIBLE : View.GONE
                    viewModelGetEmailVisibleViewGONEViewVISIBLE = ((loginViewModelGetAgreementChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmailError()
                        viewModelGetEmailError = viewModel.getEmailError();
                    }
                    updateLiveDataRegistration(2, viewModelGetEmailError);


                    if (viewModelGetEmailError != null) {
                        // read viewModel.getEmailError().getValue()
                        loginViewModelGetEmailError = viewModelGetEmailError.getValue();
                    }
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordText()
                        viewModelGetPasswordText = viewModel.getPasswordText();
                    }
                    updateLiveDataRegistration(3, viewModelGetPasswordText);


                    if (viewModelGetPasswordText != null) {
                        // read viewModel.getPasswordText().getValue()
                        loginViewModelGetPasswordText = viewModelGetPasswordText.getValue();
                    }
            }
            // Loading is read only to decide whether the password field requests focus, below.
            if ((dirtyFlags & 0x250L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelGetLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, viewModelGetLoading);
                    // A null loading value unboxes to false.
                    loginViewModelGetLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoading != null ? viewModelGetLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEnabled()
                        viewModelGetEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelGetEnabled);
                    loginViewModelGetEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetEnabled != null ? viewModelGetEnabled.getValue() : null);
            }
        }
        // The send-code button state is driven by the view model's enabled value, which is false
        // when there is no view model.
        if ((dirtyFlags & 0x260L) != 0) {

            ui.binding.ViewBindings.setButtonState(this.sendCodeButton, loginViewModelGetEnabled);
        }
        // Runs only on a full refresh, so listeners and watchers are attached once, not on each
        // value change.
        if ((dirtyFlags & 0x200L) != 0) {

            // Click ids per view: rootLayout2 1, clearIcon 2, registerText 3, forgetText 4,
            // sendCodeButton 5, loginText 6, eyeIcon 7, passwordIcon 8, closeIcon 9.
            this.clearIcon.setOnClickListener(clickListener2);
            this.closeIcon.setOnClickListener(clickListener9);
            this.eyeIcon.setOnClickListener(clickListener7);
            this.forgetText.setOnClickListener(clickListener4);
            this.loginText.setOnClickListener(clickListener6);
            this.passwordIcon.setOnClickListener(clickListener8);
            this.registerText.setOnClickListener(clickListener3);
            this.rootLayout2.setOnClickListener(clickListener1);
            this.sendCodeButton.setOnClickListener(clickListener5);
            // Attaching the inverse listeners is what carries typed text back into the view model.
            ui.binding.TextInputBindings.setTextChangeListener(this.emailInputLayout, emailTextWatcher);
            ui.binding.TextInputBindings.setTextChangeListener(this.passwordInputLayout, passwordTextWatcher);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            // The emailText view shows the email error string, and its visibility follows the
            // agreement flag below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, loginViewModelGetEmailError);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            this.emailText.setVisibility(viewModelGetEmailVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Pushes the view model's email text into the input layout. Typed text reaches the
            // LiveData through emailTextWatcher, and that change marks bit 0x1, which leads back
            // here.
            ui.binding.TextInputBindings.setText(this.emailInputLayout, loginViewModelGetEmailText);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            ui.binding.TextInputBindings.setText(this.passwordInputLayout, loginViewModelGetPasswordText);
        }
        // Bit 0x80 comes only from setUiState or a full refresh, so the editor-action callback is
        // set again only when that variable changes.
        if ((dirtyFlags & 0x280L) != 0) {

            ui.binding.ViewBindings.setEditorActionListener(this.passwordInputLayout, uiState);
        }
        // Focus is requested according to the loading value each time loading or the view model
        // changes.
        if ((dirtyFlags & 0x250L) != 0) {

            ui.binding.ViewBindings.requestFocusIf(this.passwordInputLayout, loginViewModelGetLoading);
        }
    }

    @Override
    public final void onInternalClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the listener field at click time, so a listener set later takes effect
        // without a rebind. While no listener is set, clicks do nothing.
        switch(sourceId) {
            case 1: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 1 comes from the rootLayout2 view.
                    listener.openEmailHelp();
                }
                break;
            }
            case 2: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 2 comes from clearIcon.
                    listener.closeScreen();
                }
                break;
            }
            case 3: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 3 comes from registerText.
                    listener.openTermsPage();
                }
                break;
            }
            case 4: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 4 comes from forgetText.
                    listener.openLocalizedPolicy();
                }
                break;
            }
            case 5: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 5 comes from sendCodeButton.
                    listener.onSubmitClick();
                }
                break;
            }
            case 6: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 6 comes from loginText.
                    listener.goHomeAndFinish();
                }
                break;
            }
            case 7: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 7 comes from eyeIcon.
                    listener.openEmailRegister();
                }
                break;
            }
            case 8: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 8 comes from passwordIcon.
                    listener.requestVerificationCode();
                }
                break;
            }
            case 9: {

				EmailLoginActivity.Navigator listener = this.listener;


                if (listener != null) {


                    // Id 9 comes from closeIcon.
                    listener.openPasswordLogin();
                }
                break;
            }
        }
    }
    public void setViewModel(@Nullable app.login.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                // Bit 0x40 makes the next executeBindings fetch and observe all six LiveData
                // fields from the new view model, or drop them if it is null.
                mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding about the variable before scheduling the view update.
        notifyPropertyChanged(FlagConstants.viewModel);
        super.requestRebind();
    }
    public void setUiState(@Nullable EmailLoginActivity.EditorActionListener UiState) {
        this.uiState = UiState;
        synchronized(this) {
                // Bit 0x80 affects only the editor-action listener on the password field.
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(FlagConstants.uiState);
        super.requestRebind();
    }
    public void setListener(@Nullable EmailLoginActivity.Navigator Listener) {
        this.listener = Listener;
        synchronized(this) {
                // No section of executeBindings tests 0x100, because clicks read the listener
                // field directly. The bit still makes hasPendingBindings true until the next pass.
                mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(FlagConstants.listener);
        super.requestRebind();
    }
}
