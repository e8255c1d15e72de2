/*
 * Declares the view references and bindable variables for the email login screen's data binding. A
 * concrete subclass hands every view to the constructor, which passes the binding component, root
 * and observable-field count to ViewDataBinding and keeps each view in a final field. viewModel,
 * listener and uiState start null and are assigned afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.EmailLoginActivity;
import com.drabevel.lib_ucenter.view.HXTextInputLayout;

/**
 * Abstract: it implements none of ViewDataBinding's binding methods and defines no setters, so a
 * subclass must supply them.
 */
public abstract class EmailLoginBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ConstraintLayout emailLayout;

    public final HXRoundTextView sendCodeButton;

    public final ConstraintLayout rootLayout;

    public final ImageView clearIcon;

    public final TextView emailText;

    public final ImageView passwordIcon;

    public final TextView forgetText;

    public final ImageView eyeIcon;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextView registerText;

    public final ImageView backIcon;

    public final HXTextInputLayout emailInputLayout;

    public final HXTextInputLayout passwordInputLayout;

    public final ImageView closeIcon;

    public final TextView loginText;

    public final TextView tipText;

    public final TextView agreementText;

    /**
     * The three variables are public, nullable and not final, so code that reads them must handle
     * null until they are assigned.
     */
    @Nullable
    public LoginViewModel viewModel;

    @Nullable
    public EmailLoginActivity.Navigator listener;

    @Nullable
    public EmailLoginActivity.EditorActionListener uiState;

    /**
     * Arguments after bindingCount are stored by position, so a subclass must pass the views in
     * exactly this order; swapping two views of the same type would still compile but bind the
     * wrong view.
     */
    public EmailLoginBinding(Object bindingComponent, View root, int bindingCount, TextView titleText,
            ConstraintLayout emailLayout, HXRoundTextView sendCodeButton, ConstraintLayout rootLayout,
            ImageView clearIcon, TextView emailText, ImageView passwordIcon, TextView forgetText,
            ImageView eyeIcon, Guideline startGuideline, Guideline endGuideline,
            TextView registerText, ImageView backIcon, HXTextInputLayout emailInputLayout,
            HXTextInputLayout passwordInputLayout, ImageView closeIcon, TextView loginText,
            TextView tipText, TextView agreementText) {
        // bindingCount tells ViewDataBinding how many observable local fields the subclass will
        // register.
        super(bindingComponent, root, bindingCount);
        this.titleText = titleText;
        this.emailLayout = emailLayout;
        this.sendCodeButton = sendCodeButton;
        this.rootLayout = rootLayout;
        this.clearIcon = clearIcon;
        this.emailText = emailText;
        this.passwordIcon = passwordIcon;
        this.forgetText = forgetText;
        this.eyeIcon = eyeIcon;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.registerText = registerText;
        this.backIcon = backIcon;
        this.emailInputLayout = emailInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.closeIcon = closeIcon;
        this.loginText = loginText;
        this.tipText = tipText;
        this.agreementText = agreementText;
    }
}
