/*
 * The group's list, divider and title views are mapped into the base class, and two variables are
 * accepted, but nothing is bound: executeBindings only clears the dirty bits. The item and adapter
 * are stored as given, so whatever fills the views must set them itself. Construction tags the
 * root and queues one pass that does no view work.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;
import resources.ViewIds;

/**
 * Binding for one group of the series popup (original_pop_series_group_item): its title, its grid
 * of series and the divider under it; PopSeriesGroupAdapter fills them.
 */
public class SeriesListBindingImpl extends SeriesListBinding {

    /**
     * Indices 1 to 3 match the casts in the three-argument constructor; index 0 is the root, hence
     * the size 4 below.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.recyclerView, 1);
        sViewsWithIds.put(ViewIds.dividerView, 2);
        sViewsWithIds.put(ViewIds.textView, 3);
    }

    public SeriesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public SeriesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        if (IntConstants.item == variableId) {
            mItem = (com.drabevel.module_original.viewmodel.OriginalViewModel) variable;
        } else if (IntConstants.adapter == variableId) {
            // The adapter variable is kept in mViewModel, and neither variable sets a dirty bit,
            // so setting one never schedules a rebind.
            mViewModel = (app.original.list.SeriesListAdapter) variable;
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
        synchronized(this) {
            // Clearing the bits is the whole pass, so hasPendingBindings turns false without any
            // view changing.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
