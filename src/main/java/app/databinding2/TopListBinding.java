/*
 * Binds a ConstraintLayout root holding a single RecyclerView found through the id table, with a
 * LiveViewModel field. The constructor asks mapBindings for two slots, passes slot 1 to the parent
 * as the list, keeps slot 0 as the root and then calls invalidateAll. The flag word is the only
 * binding state: invalidateAll sets it to 2, executeBindings clears it and hasPendingBindings
 * tests it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

import app.res3.FlagConstants;
import app.res3.IdRes;

public class TopListBinding extends RecyclerListBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Begins at -1 with every bit set, so the binding counts as pending until executeBindings
     * runs.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(IdRes.topListRecycler, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public TopListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    public TopListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (RecyclerView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setViewModel( LiveViewModel liveViewModel) {
        this.viewModel = liveViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only the viewModel id is taken; the object is cast to LiveViewModel and stored without
        // scheduling a rebind.
        if (FlagConstants.viewModel != i) {
            return false;
        }
        setViewModel( (LiveViewModel) obj);
        return true;
    }
}
