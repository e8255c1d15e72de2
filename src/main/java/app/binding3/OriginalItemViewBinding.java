/*
 * Binds a layout that consists only of an OriginalItemView. mapBindings fills its single slot, and
 * the constructor clears that view's tag and schedules a first pass. setVariable accepts only the
 * item, which is stored without marking anything dirty, and executeBindings just clears the flags.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;

public class OriginalItemViewBinding extends OriginalItemBinding {

    /**
     * Null because no view is looked up by id; the single slot holds the OriginalItemView.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public OriginalItemViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    public OriginalItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drabevel.module_original.view.OriginalItemView) bindings[0]
            );
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, so hasPendingBindings returns true until the next
                // executeBindings zeroes the flags.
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
        // Returns false for any id other than item, which tells the caller this layout has no such
        // variable.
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
