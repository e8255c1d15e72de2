/*
 * Holds the view references and bindable variables for the verification-code screen's data
 * binding. The constructor passes the binding component, root and observable-field count to
 * ViewDataBinding and stores each view in a final field. listener and viewModel start null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.VerifyCodeViewModel;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.VerifyCodeActivity;
import com.drabevel.lib_ucenter.view.VerifyCodeView;

public abstract class VerifyCodeBinding extends ViewDataBinding {

    public final View divider;

    public final HXRoundTextView titleText;

    public final VerifyCodeView codeInputView;

    public final Guideline guideline;

    public final TextView phoneText;

    public final TextView descriptionText;

    public final TextView sendCodeText;

    public final TextView errorText;

    public final TextView resendText;

    /**
     * Both are nullable and not final, so readers must handle null until they are assigned.
     */
    @Nullable
    public VerifyCodeActivity.Actions listener;

    @Nullable
    public VerifyCodeViewModel viewModel;

    /**
     * Arguments after bindingCount map to fields by position. Several are TextViews, so an order
     * mistake in a subclass would compile and bind the wrong view.
     */
    public VerifyCodeBinding(Object bindingComponent, View root, int bindingCount, View divider,
            HXRoundTextView titleText, VerifyCodeView codeInputView, Guideline guideline,
            TextView phoneText, TextView descriptionText, TextView sendCodeText,
            TextView errorText, TextView resendText) {
        super(bindingComponent, root, bindingCount);
        this.divider = divider;
        this.titleText = titleText;
        this.codeInputView = codeInputView;
        this.guideline = guideline;
        this.phoneText = phoneText;
        this.descriptionText = descriptionText;
        this.sendCodeText = sendCodeText;
        this.errorText = errorText;
        this.resendText = resendText;
    }
}
