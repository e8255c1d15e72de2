/*
 * Gives typed access to the points page's web container. Both the public constructor and the
 * static bind run mapBindings over the root view, and the private constructor then picks the views
 * out by index. With no variables or expressions, a rebind does nothing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the points page layout (ucenter_activity_point, named by the lib_ucenter mapper):
 * the frame the points web page is attached to; it binds no variables.
 */
public class PointBinding extends ViewDataBinding {
    public final FrameLayout ucenterPointWebContainer;

    public PointBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for two slots: the root at index 0 and the tagged container at index 1.
        // No included layouts or id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * Uses the default binding component; the view must be the root of the points layout, or the
     * cast in the private constructor fails.
     */
    public static PointBinding bind(View view) {
        return new PointBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), view);
    }

    private PointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange is never reached.
        super(bindingComponent, root, 0);
        // Index 1 must hold a FrameLayout; a view of any other type throws ClassCastException
        // here.
        ucenterPointWebContainer = (FrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        ucenterPointWebContainer.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it later from the
        // root.
        setRootTag(root);
        // Schedules a rebind that changes nothing, since executeBindings is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as there is never anything left to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
