/*
 * Views are looked up by id into a five-slot array, and slots 1 to 4 go to the base class. The
 * constructor then tags the root and flags a full rebind. Of the three variables, only the layout
 * manager raises a dirty bit. executeBindings takes and clears the bits under the lock, then sets
 * the layout manager and the back-to-top click handler as the bits require.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;
import resources.ViewIds;

/**
 * Binding for the originals feed page (original_fragment_standard): the episode list with its
 * layout manager, the back-to-top image that scrolls the list up, the loading and error views.
 */
public class RecyclerFragmentBindingImpl extends RecyclerFragmentBinding {

    /**
     * Each id maps to its index in mapBindings' array; index 0 is the root, hence the size 5
     * below.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.imageView, 1);
        sViewsWithIds.put(ViewIds.errorView, 2);
        sViewsWithIds.put(ViewIds.matchImage, 3);
        sViewsWithIds.put(ViewIds.recyclerView, 4);
    }

    public RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.drabevel.common.widget.HXErrorView) bindings[2]
            , (com.drabevel.common.widget.MatchWImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit, tested alone for the click handler and inside the 0xa
            // mask for the layout manager.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The view model and listener raise no bit, so storing them schedules nothing; the click
        // handler still reads mListener afresh on every tap.
        if (IntConstants.viewModel == variableId) {
            mViewModel = (com.drabevel.module_original.viewmodel.StandardViewModel) variable;
        } else if (IntConstants.layoutManager == variableId) {
            mLayoutManager = (androidx.recyclerview.widget.LinearLayoutManager) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else if (IntConstants.listener == variableId) {
            mListener = (com.drabevel.module_original.page.StandardFragment.ScrollToTop) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa is 0x8 | 0x2, so either invalidateAll (0x8) or a new layout manager (0x2) hands
        // mLayoutManager to the list.
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setLayoutManager(mLayoutManager);
        }
        // Only a full rebind installs the handler; a layout-manager change (0x2 alone) leaves the
        // existing one in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(v -> {
                com.drabevel.module_original.page.StandardFragment.ScrollToTop listener = mListener;
                if (listener != null) {
                    listener.scrollToTop();
                }
            });
        }
    }

    /**
     * The all-ones start is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
