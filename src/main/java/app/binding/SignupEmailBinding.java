/*
 * Gives the e-mail sign-up page typed access to six views that data binding finds by their tags;
 * there are no variables to bind. The public constructor maps the root into six slots, and the
 * private one casts each slot by index. There is no static bind here, so callers construct it with
 * a component and a root themselves.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the e-mail sign-up layout (ucenter_activity_signup_email): the views the page finds
 * by their binding tags; it binds no variables, the page sets the views' listeners itself.
 */
public class SignupEmailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView closeIcon;
    public final FrameLayout webContainer;
    public final TextView loginText;
    public final ImageView phoneIcon;
    public final TextView helpText;

    public SignupEmailBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, with index 0 the root; the casts below rely on the layout's binding tags
        // giving this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private SignupEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // bindings[0] is the root itself, so the root must be a ConstraintLayout; any mismatched
        // slot throws ClassCastException.
        rootLayout = (ConstraintLayout) bindings[0];
        closeIcon = (ImageView) bindings[1];
        webContainer = (FrameLayout) bindings[2];
        loginText = (TextView) bindings[3];
        phoneIcon = (ImageView) bindings[4];
        helpText = (TextView) bindings[5];
        // The tags are cleared once the views are in fields, since mapBindings only needed them to
        // find the views.
        rootLayout.setTag(null);
        closeIcon.setTag(null);
        webContainer.setTag(null);
        loginText.setTag(null);
        phoneIcon.setTag(null);
        helpText.setTag(null);
        // Registers this binding on the root so that DataBindingUtil lookups from the root return
        // it.
        setRootTag(root);
        // Requests a rebind, which does nothing because executeBindings is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the super call registers zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
