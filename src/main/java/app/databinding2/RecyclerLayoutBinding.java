/*
 * Concrete binding for a layout holding one RecyclerView, found by resource ID into slot 1, with
 * the root in slot 0. It binds no expressions: the view model is only stored, field changes are
 * ignored, and a bind pass just clears the dirty mask that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.FlagConstants;
import app.res3.IdRes;
import com.drabevel.module_live.viewmodel.LiveViewModel;

public class RecyclerLayoutBinding extends BaseRecyclerBinding {

    public final ConstraintLayout rootLayout;
    /**
     * One ID entry plus the root slot gives the 2 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.recyclerView, 1);
    }

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root was found by tag, so its tag is the only one cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((LiveViewModel) variable);
        } else {
            // Any other variable ID returns false, including the listener ID that other bindings
            // accept.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LiveViewModel ViewModel) {
        // Stores the model without marking a dirty bit or requesting a rebind, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The all-ones initial value is overwritten by the constructor's invalidateAll, which leaves
     * 0x2 pending until the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
