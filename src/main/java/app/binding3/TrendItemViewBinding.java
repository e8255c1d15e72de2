/*
 * Binds a layout that consists only of a TrendItemView. mapBindings fills its one slot, the
 * constructor clears that view's tag and schedules a first pass, and setVariable accepts only the
 * item. Because setItem marks nothing dirty and executeBindings just zeroes the flags, the binding
 * keeps the view and item references but pushes no data into the view.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;

public class TrendItemViewBinding extends TrendItemBinding {

    /**
     * Null because no view is located by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public TrendItemViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    public TrendItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drabevel.module_original.view.TrendItemView) bindings[0]
            );
        this.trendView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this after the field initializer has set every bit, so the
                // pending flags drop to the single full-rebind bit 0x2.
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
        // Any variable id other than item is rejected with false.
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
