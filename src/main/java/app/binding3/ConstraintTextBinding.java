/*
 * Binds a layout made of a root ConstraintLayout and one TextView to the TextOnlyBinding fields.
 * The constructor locates both views, clears the root's tag and schedules a first pass.
 * setVariable accepts only the item, and executeBindings does no view work beyond clearing the
 * pending flags, so the binding only keeps the view and item references.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;
import resources.ViewIds;

public class ConstraintTextBinding extends TextOnlyBinding {

    /**
     * Maps the text view's id to slot 1 of the two-slot bindings array; slot 0, the root layout,
     * has no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.textView, 1);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConstraintTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten, not OR'd. The constructor reaches this after the
                // field initializer has set every bit, so only the full-rebind bit 0x2 stays
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (IntConstants.item == variableId) {
            setItem((com.drabevel.module_original.viewmodel.OriginalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.drabevel.module_original.viewmodel.OriginalViewModel Item) {
        // Stores the item without setting a dirty bit or requesting a rebind, so a new item on its
        // own schedules no executeBindings.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: full rebind
    flag mapping end*/
}
