/*
 * Wraps a layout whose root is a ConstraintLayout holding one FrameLayout, which is passed up to
 * FrameBaseBinding. The id table has a single entry, so mapBindings returns two slots: the root at
 * 0 and the frame at 1. A view model given through setVariable lands in the inherited
 * listViewModel field.
 */
package app.binding2;

import android.view.View;

import list.ListViewModel;
import res.BindingIds;
import res.ViewIds;

public class LoadingFrameBinding extends FrameBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.loadingFrame, 1);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // dirty flag
    public  long dirtyFlags = -1;
    public LoadingFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public LoadingFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and asks for a rebind; executeBindings only zeroes the flags
        // again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Returns true only for BindingIds.viewModel; a value that is not a ListViewModel throws
        // ClassCastException on the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ListViewModel ViewModel) {
        this.listViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no watched field exists to report a change, and
        // this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
