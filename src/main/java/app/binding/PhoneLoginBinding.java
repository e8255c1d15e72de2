/*
 * Holds the view references and the two bindable variables for the phone login layout's data
 * binding. The constructor forwards the binding component, root and observable-field count to
 * ViewDataBinding and fixes every view in a final field for the binding's life. listener and
 * viewModel start null and are left for later assignment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.PhoneLoginState;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.PhoneLoginActivity;
import com.drabevel.lib_ucenter.view.HXTextInputLayout;

public abstract class PhoneLoginBinding extends ViewDataBinding {

    public final View divider;

    public final HXRoundTextView sendCodeButton;

    public final RelativeLayout phoneLayout;

    public final TextView phoneText;

    public final Guideline guideline;

    public final TextView titleText;

    public final View countryDivider;

    public final ImageView flagImage;

    public final HXTextInputLayout phoneInputLayout;

    public final View passwordDivider;

    public final TextView errorText;

    public final TextView loginText;

    /**
     * Both variables are nullable and mutable, so any reader has to handle the unset case.
     */
    @Nullable
    public PhoneLoginActivity.PageActions listener;

    @Nullable
    public PhoneLoginState viewModel;

    /**
     * Views are stored by position after bindingCount, so a subclass must pass them in exactly
     * this order. The three plain View dividers are easy to swap without any compile error.
     */
    public PhoneLoginBinding(Object bindingComponent, View root, int bindingCount, View divider,
            HXRoundTextView sendCodeButton, RelativeLayout phoneLayout, TextView phoneText,
            Guideline guideline, TextView titleText, View countryDivider, ImageView flagImage,
            HXTextInputLayout phoneInputLayout, View passwordDivider, TextView errorText,
            TextView loginText) {
        super(bindingComponent, root, bindingCount);
        this.divider = divider;
        this.sendCodeButton = sendCodeButton;
        this.phoneLayout = phoneLayout;
        this.phoneText = phoneText;
        this.guideline = guideline;
        this.titleText = titleText;
        this.countryDivider = countryDivider;
        this.flagImage = flagImage;
        this.phoneInputLayout = phoneInputLayout;
        this.passwordDivider = passwordDivider;
        this.errorText = errorText;
        this.loginText = loginText;
    }
}
