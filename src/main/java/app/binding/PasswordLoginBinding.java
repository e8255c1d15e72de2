/*
 * Binds the password-login layout to a LoginState view model and a
 * PasswordLoginActivity.PageActions listener, tracking pending work as bits in mDirtyFlags.
 * Setters and the per-field change handlers OR bits into mDirtyFlags under a lock and request a
 * rebind. executeBindings then snapshots and clears the flags, re-reads only the view-model
 * LiveData whose bits are set, and pushes those values into the views. The two
 * InverseBindingListener fields copy edits in accountInput and passwordInput back into the view
 * model's phone and password LiveData, which makes those inputs two-way. Clicks on seven views
 * reach onInternalClick through ClickHandler instances and are passed to whatever listener is set
 * at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.handler.ClickHandler;
import app.resources.FlagConstants;
import app.resources.ViewResIds;
import app.state.ObservableValue;
import app.login.LoginState;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.PasswordLoginActivity;
import com.drabevel.lib_ucenter.view.HXTextInputLayout;
import ui.binding.TextInputBindings;
import ui.binding.ViewBindings;

/**
 * BindingBase receives the views taken from the bindings array. onInternalClick at the end of the
 * class is the ClickHandler.BindingVariableHandler method that the listeners created in the
 * constructor are paired with.
 */
public class PasswordLoginBinding extends BindingBase implements ClickHandler.BindingVariableHandler {
    /**
     * Maps the IDs of views that are found by view ID, not by binding tag, to their slots 11 to 13
     * in the array returned by mapBindings. It is filled once in the static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener backClickListener;

    public final View.OnClickListener eyeClickListener;

    public final View.OnClickListener loginClickListener;

    public final View.OnClickListener forgetClickListener;

    public final View.OnClickListener countryClickListener;

    public final View.OnClickListener registerClickListener;

    public final View.OnClickListener sendCodeClickListener;

    /**
     * Reverse channel for accountInput, attached during a full rebind. When it fires, it reads
     * this.viewModel at that moment and writes the input text into getPhone(). If there is no view
     * model or the LiveData is null, the edit is dropped.
     */
    public InverseBindingListener accountTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String AccountInputNewValue = TextInputBindings.getText(accountInput);

            LoginState viewModel = PasswordLoginBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> Password = viewModel.getPhone();

                if (Password != null) {
                    Password.setValue(AccountInputNewValue);
                }
            }
        }
    };

    /**
     * Same as accountTextListener, but it copies passwordInput's text into the view model's
     * getPassword() LiveData.
     */
    public InverseBindingListener passwordTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String PasswordInputNewValue = TextInputBindings.getText(passwordInput);

            LoginState viewModel = PasswordLoginBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> Error = viewModel.getPassword();

                if (Error != null) {
                    Error.setValue(PasswordInputNewValue);
                }
            }
        }
    };

    /**
     * Bit set of pending updates, always read and written inside synchronized(this). It starts at
     * -1 (all bits set), but the constructor's invalidateAll replaces it with 256 before the first
     * pass.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(ViewResIds.guideline, 11);
        sViewsWithIds.put(ViewResIds.infoText, 12);
        sViewsWithIds.put(ViewResIds.spacerView, 13);
    }

    /**
     * Inflation entry point: mapBindings walks root and collects 14 views into an array whose
     * indices match the casts in the next constructor, then delegates to it.
     */
    public PasswordLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * The 6 passed to the base class is the number of observable local fields, matching ids 0 to 5
     * used by updateLiveDataRegistration and onFieldChange.
     */
    public PasswordLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (View) bindings[1], (HXRoundTextView) bindings[8], (RelativeLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (Guideline) bindings[11], (TextView) bindings[2], (HXTextInputLayout) bindings[6], (HXTextInputLayout) bindings[5], (View) bindings[10], (TextView) bindings[12], (TextView) bindings[9]
                , (View) bindings[13]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so they no longer carry
        // binding markers.
        this.rootLayout.setTag(null);
        this.registerButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.countrySelector.setTag(null);
        this.accountText.setTag(null);
        this.backText.setTag(null);
        this.eyeText.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.statusPanel.setTag(null);
        this.forgetText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each ClickHandler gets a source id from 1 to 7 that matches a case in onInternalClick.
        // For example, backText later receives the handler with id 5, so tapping it calls
        // openUserAgreement.
        this.backClickListener = new ClickHandler(this, 5);
        this.eyeClickListener = new ClickHandler(this, 3);
        this.loginClickListener = new ClickHandler(this, 1);
        this.forgetClickListener = new ClickHandler(this, 7);
        this.countryClickListener = new ClickHandler(this, 4);
        this.registerClickListener = new ClickHandler(this, 2);
        this.sendCodeClickListener = new ClickHandler(this, 6);
        // Leaves only bit 256 set, so the first pass wires every listener and reads every value.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long DirtyFlags;
        // Snapshot and clear happen under the lock, so a bit set by a setter or change handler
        // during this pass lands in the fresh field and causes another pass instead of being lost.
        synchronized (this) {
            DirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // These defaults apply when the view model or a LiveData is missing. safeUnbox turns null
        // into false or 0, so the status panel hides, the send-code button receives false and the
        // count range becomes 0.
        int AccountInputRange = 0;
        int statusPanelVisibility = 0;
        boolean loading = false;
        String AccountText = null;
        String AccountInputText = null;
        String PasswordInputText = null;
        LoginState viewModel = this.viewModel;

        boolean visible = false;
        LiveData<Boolean> ControlPanelVisibility = null;
        LiveData<String> accountData = null;
        LiveData<String> errorData = null;
        LiveData<String> passwordData = null;
        LiveData<Boolean> loadingData = null;
        LiveData<Integer> codeTypeData = null;

        // Bits 0x1-0x20 mark changed view-model values, 0x40 the view model, 0x80 the listener, 0x100 a full rebind.
        if ((DirtyFlags & 383) != 0L) {

            // 321 is 256 plus 64 plus 1, so this value is re-read on a full rebind, on a new view
            // model, or when field 0 changes. Re-registering field 0 moves the observer to the
            // current LiveData, or drops it when that LiveData is null.
            if ((DirtyFlags & 321) != 0L) {
                if (viewModel != null) {
                    ControlPanelVisibility = viewModel.getPopupVisible();
                } else {
                    ControlPanelVisibility = null;
                }
                this.updateLiveDataRegistration(0, ControlPanelVisibility);
                // A missing LiveData or a null value unboxes to false, which makes statusPanel
                // GONE.
                visible = ViewDataBinding.safeUnbox(ControlPanelVisibility != null ? (Boolean) ControlPanelVisibility.getValue() : null);
                if ((DirtyFlags & 321) != 0L) {
                    if (visible) {
                        DirtyFlags |= 1024L;
                    } else {
                        DirtyFlags |= 512L;
                    }
                }
                statusPanelVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Field 1, mask 322: the country-code string, later written into accountText.
            if ((DirtyFlags & 322) != 0L) {
                if (viewModel != null) {
                    accountData = viewModel.getCountryCode();
                } else {
                    accountData = null;
                }
                this.updateLiveDataRegistration(1, accountData);

                AccountText = accountData != null ? (String) accountData.getValue() : null;
            }
            // Field 2, mask 324: the getPassword string, later written into passwordInput, which
            // passwordTextListener writes back to the same LiveData.
            if ((DirtyFlags & 324) != 0L) {
                if (viewModel != null) {
                    errorData = viewModel.getPassword();
                } else {
                    errorData = null;
                }
                this.updateLiveDataRegistration(2, errorData);

                AccountInputText = errorData != null ? (String) errorData.getValue() : null;
            }
            // Field 3, mask 328: the getPhone string, later written into accountInput, which
            // accountTextListener writes back to the same LiveData.
            if ((DirtyFlags & 328) != 0L) {
                if (viewModel != null) {
                    passwordData = viewModel.getPhone();
                } else {
                    passwordData = null;
                }
                this.updateLiveDataRegistration(3, passwordData);

                PasswordInputText = passwordData != null ? (String) passwordData.getValue() : null;
            }
            // Field 4, mask 336: getSubmitEnabled. Null becomes false, and the result sets the
            // sendCodeButton state.
            if ((DirtyFlags & 336) != 0L) {
                if (viewModel != null) {
                    loadingData = viewModel.getSubmitEnabled();
                } else {
                    loadingData = null;
                }
                this.updateLiveDataRegistration(4, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            }
            // Field 5, mask 352: getErrorCode. Null becomes 0, and the result is passed as
            // passwordInput's count range.
            if ((DirtyFlags & 352) != 0L) {
                if (viewModel != null) {
                    codeTypeData = viewModel.getErrorCode();
                } else {
                    codeTypeData = null;
                }
                this.updateLiveDataRegistration(5, codeTypeData);
                AccountInputRange = ViewDataBinding.safeUnbox(codeTypeData != null ? (Integer) codeTypeData.getValue() : null);
            }
        }
        // Only a full rebind (256) attaches the listeners and input limits. A new view model or
        // listener does not need this step, because the ClickHandlers read this.listener at click
        // time and the inverse listeners read this.viewModel when they fire.
        if ((DirtyFlags & 256) != 0L) {
            this.rootLayout.setOnClickListener(this.loginClickListener);
            this.registerButton.setOnClickListener(this.registerClickListener);
            this.sendCodeButton.setOnClickListener(this.sendCodeClickListener);
            this.countrySelector.setOnClickListener(this.countryClickListener);
            this.backText.setOnClickListener(this.backClickListener);
            this.eyeText.setOnClickListener(this.eyeClickListener);
            TextInputBindings.setTextChangeListener(this.accountInput, this.accountTextListener);
            // Caps passed to the inputs: 20 for accountInput and 50 for passwordInput.
            TextInputBindings.setMaxCount(accountInput, 20);
            TextInputBindings.setTextChangeListener(this.passwordInput, this.passwordTextListener);
            TextInputBindings.setMaxCount(this.passwordInput, 50);
            this.forgetText.setOnClickListener(this.forgetClickListener);
        }
        // The apply phase reuses each mask, so a view is touched only when its value was re-read
        // above. For example, flags equal to 4 (the password LiveData changed) pass only the 324
        // test, and only passwordInput's text is updated.
        if ((DirtyFlags & 336) != 0L) {
            ViewBindings.setButtonState(this.sendCodeButton, loading);
        }
        if ((DirtyFlags & 322) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountText, AccountText);
        }
        if ((DirtyFlags & 328) != 0L) {
            TextInputBindings.setText(this.accountInput, PasswordInputText);
        }
        if ((DirtyFlags & 352) != 0L) {
            TextInputBindings.setCountRange(this.passwordInput, AccountInputRange);
        }
        if ((DirtyFlags & 324) != 0L) {
            TextInputBindings.setText(this.passwordInput, AccountInputText);
        }
        if ((DirtyFlags & 321) != 0L) {
            // Applies the VISIBLE or GONE value computed from field 0.
            this.statusPanel.setVisibility(statusPanelVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites instead of ORing. 256 is part of every mask in executeBindings, so on its own it
     * forces every branch, and any other pending bits add nothing.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Stores the listener and sets bit 128. notifyPropertyChanged informs callbacks observing this
     * binding, and the rebind request schedules a pass.
     */
    public void setListener(@Nullable PasswordLoginActivity.PageActions Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(FlagConstants.listener);
        super.requestRebind();
    }

    /**
     * Bit 64 is in every per-field mask, so the next pass re-reads all six LiveData and moves each
     * registration to the new view model's objects, or clears it when the view model is null.
     */
    public void setViewModel(@Nullable LoginState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(FlagConstants.viewModel);
        super.requestRebind();
    }

    /**
     * Callback for local field 0. Only a change reported with FlagConstants.all sets bit 1 and
     * returns true to signal that a rebind is needed; any other property id is ignored and returns
     * false.
     */
    public final boolean onVisibleChanged(ObservableValue<Boolean> localFieldObj, int Parameter) {
        if (Parameter == FlagConstants.all) {
            {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Field 1, the country-code LiveData: sets bit 2 under the same rule as onVisibleChanged.
     */
    public final boolean onAccountChanged(ObservableValue<String> localFieldObj, int Parameter) {
        if (Parameter == FlagConstants.all) {
            {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Field 2, the getPassword LiveData: sets bit 4 under the same rule.
     */
    public final boolean onErrorChanged(ObservableValue<String> localFieldObj, int Parameter) {
        if (Parameter == FlagConstants.all) {
            {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Field 3, the getPhone LiveData: sets bit 8 under the same rule.
     */
    public final boolean onPasswordChanged(ObservableValue<String> localFieldObj, int Parameter) {
        if (Parameter == FlagConstants.all) {
            {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Field 4, the getSubmitEnabled LiveData: sets bit 16 under the same rule.
     */
    public final boolean onLoadingChanged(ObservableValue<Boolean> localFieldObj, int Parameter) {
        if (Parameter == FlagConstants.all) {
            {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Field 5, the getErrorCode LiveData: sets bit 32 under the same rule.
     */
    public final boolean onCodeTypeChanged(ObservableValue<Integer> localFieldObj, int Parameter) {
        if (Parameter == FlagConstants.all) {
            {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Dispatches on the local field id given to updateLiveDataRegistration, where id n sets bit 1
     * shifted left by n. Any id outside 0 to 5 returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int Parameter) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableValue<Boolean>) localFieldObj, Parameter);
            case 1:
                return onAccountChanged((ObservableValue<String>) localFieldObj, Parameter);
            case 2:
                return onErrorChanged((ObservableValue<String>) localFieldObj, Parameter);
            case 3:
                return onPasswordChanged((ObservableValue<String>) localFieldObj, Parameter);
            case 4:
                return onLoadingChanged((ObservableValue<Boolean>) localFieldObj, Parameter);
            case 5:
                return onCodeTypeChanged((ObservableValue<Integer>) localFieldObj, Parameter);
        }
        return false;
    }

    /**
     * Maps a source id to a listener call: 1 openAccountHelp (rootLayout), 2 dismissPage
     * (registerButton), 3 openPrivacyPolicy (eyeText), 4 hideKeyboardAndOpenCountry
     * (countrySelector), 5 openUserAgreement (backText), 6 submitLogin (sendCodeButton), 7
     * closePage (forgetText). If the listener is null or the id is unknown, the click does
     * nothing.
     */
    @Override
    public final void onInternalClick(int sourceId, View viewComponent) {
        PasswordLoginActivity.PageActions PageActions = null;
        switch (sourceId) {
            case 1: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.openAccountHelp();
                }
                break;
            }
            case 2: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.dismissPage();
                }
                break;
            }
            case 3: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.hideKeyboardAndOpenCountry();
                }
                break;
            }
            case 5: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.openUserAgreement();
                }
                break;
            }
            case 6: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.submitLogin();
                }
                break;
            }
            case 7: {
                PageActions = this.listener;
                if (PageActions != null) {
                    PageActions.closePage();
                }
                break;
            }
        }
    }

    /**
     * Accepts only the viewModel and listener ids and returns false for any other, so the caller
     * learns the layout has no such variable. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int fieldId, @Nullable Object value) {
        if (FlagConstants.viewModel == fieldId) {
            setViewModel((LoginState) value);
        } else if (FlagConstants.listener == fieldId) {
            setListener((PasswordLoginActivity.PageActions) value);
        } else {
            return false;
        }
        return true;
    }

}
