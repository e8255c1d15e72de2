/*
 * Holds the password sign-in layout's views as final fields, each set once by the constructor from
 * what a concrete subclass passes. It also holds two variables, viewModel and listener, which
 * start null and are set afterwards. Being abstract, it leaves finding the views and running the
 * bindings to that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.LoginState;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.PasswordLoginActivity;
import com.drabevel.lib_ucenter.view.HXTextInputLayout;

/**
 * Base of the password sign-in layout's binding: its views, in the order the binding hands them
 * over, and its two variables, the page state and the page's actions.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final View registerButton;
    public final HXRoundTextView sendCodeButton;
    public final RelativeLayout countrySelector;
    public final TextView accountText;
    public final TextView backText;
    public final Guideline guideline;
    public final TextView eyeText;
    public final HXTextInputLayout accountInput;
    public final HXTextInputLayout passwordInput;
    public final View statusPanel;
    public final TextView infoText;
    public final TextView forgetText;
    public final View spacerView;

    /**
     * Null until something assigns it, so binding code must cope with a missing state.
     */
    @Nullable
    public LoginState viewModel;

    /**
     * Null until assigned, like viewModel; it is typed by PasswordLoginActivity's nested
     * PageActions.
     */
    @Nullable
    public PasswordLoginActivity.PageActions listener;

    /**
     * Arguments are stored by position, so they must arrive in exactly this order. Swapping two of
     * the same type, such as accountInput and passwordInput, would still compile and fill the
     * wrong fields. bindingCount goes to ViewDataBinding as its count of observed local fields.
     */
    public BindingBase(Object bindingComponent, View root, int bindingCount, View registerButton,
            HXRoundTextView sendCodeButton, RelativeLayout countrySelector, TextView accountText,
            TextView backText, Guideline guideline, TextView eyeText, HXTextInputLayout accountInput,
            HXTextInputLayout passwordInput, View statusPanel, TextView infoText, TextView forgetText,
            View spacerView) {
        super(bindingComponent, root, bindingCount);
        this.registerButton = registerButton;
        this.sendCodeButton = sendCodeButton;
        this.countrySelector = countrySelector;
        this.accountText = accountText;
        this.backText = backText;
        this.guideline = guideline;
        this.eyeText = eyeText;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.statusPanel = statusPanel;
        this.infoText = infoText;
        this.forgetText = forgetText;
        this.spacerView = spacerView;
    }
}
