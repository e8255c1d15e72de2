package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.search.SearchViewModel;

/**
 * Binding for the search results list. Its only variable is stored and never bound, so a rebind
 * just clears the flags.
 */
public class ContentBinding extends FragmentResultAllBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout; the mapped view array has 2 entries.
        sViewsWithIds.put(ViewIds.resultRecycler, 1);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ContentBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, null, sViewsWithIds));
    }

    public void setViewModel(SearchViewModel viewModel) {
        // This sets no dirty bit and requests no rebind, because executeBindings ignores the view
        // model.
        this.viewModel = viewModel;
    }

    public ContentBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        super(dataBindingComponent, root, 0
                , (RecyclerView) viewIdList[1]
        );
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // 2 is the full-rebind bit; this binding has no per-variable bits.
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
