/*
 * Binds a layout whose only mapped view is its constraint-layout root, and keeps a search view
 * model that no view uses. With sViewsWithIds null, mapBindings fills its single slot from the
 * root's binding tag alone. invalidateAll sets bit 2 and schedules a rebind, and executeBindings
 * only clears the flags, so there is no view state to update.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resids.FlagIds;
import app.search.SearchViewModel;

public class ItemBinding extends DetailBaseBinding {

    /**
     * Null because no child view is looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ItemBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 1, null, sViewsWithIds));
    }

    /**
     * Stores the model without a dirty bit, so no rebind follows.
     */
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        super(dataBindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewObj) {
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((SearchViewModel) viewObj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
