/*
 * Builds the concrete ErrorLayoutBinding. A static table ties each view id to an array slot,
 * mapBindings fills that array from the root view, and the constructor casts each slot into the
 * parent's fields. The constructor ends with invalidateAll, which marks the binding dirty and
 * requests a rebind; executeBindings later clears the mark without writing to any view.
 */
package app.binding2;

import android.view.View;

import error.ErrorViewModel;
import res.BindingIds;
import res.ViewIds;

public class ErrorProgressBinding extends ErrorLayoutBinding  {

    /**
     * Slot 0 is not in the table because it holds the root, which the constructor reads as the
     * ConstraintLayout; for example errorProgressErrorView maps to 7, and bindings[7] becomes
     * errorView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.errorProgressText, 1);
        sViewsWithIds.put(ViewIds.errorProgressFirstView, 2);
        sViewsWithIds.put(ViewIds.errorProgressThirdView, 3);
        sViewsWithIds.put(ViewIds.errorProgressSecondView, 4);
        sViewsWithIds.put(ViewIds.errorProgressFrame, 5);
        sViewsWithIds.put(ViewIds.errorProgressBar, 6);
        sViewsWithIds.put(ViewIds.errorProgressErrorView, 7);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // dirty flag
    public  long dirtyFlags = -1;
    public ErrorProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots, the root plus the seven mapped views; the null argument means the
        // layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public ErrorProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.drabevel.lib_ucenter.view.ErrorView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer of -1 is replaced here with 0x2, so hasPendingBindings
        // returns true until executeBindings resets the flags to 0.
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
        // Any other id returns false; a value that is not an ErrorViewModel fails the cast with
        // ClassCastException, while null passes and is stored.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ErrorViewModel ViewModel) {
        // Only stores the reference; dirtyFlags stays unchanged and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
