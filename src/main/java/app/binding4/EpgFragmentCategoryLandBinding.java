/*
 * Binds a landscape list layout whose recycler view, progress bar and error view are found by
 * mapBindings and passed to ErrorListBinding. Each setter stores its variable, sets its bit in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears the bits under the same
 * lock and runs only the steps those bits select. Bit 2 stands for itemModel, bit 4 for
 * layoutManager and bit 8 for a full refresh, which matches both steps.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.adapter.SeriesCardAdBinder;
import app.list.ListViewModel;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.ui.RecyclerSetup;

import com.drabevel.common.widget.HXErrorView;

public class EpgFragmentCategoryLandBinding extends ErrorListBinding {
    /**
     * Maps view ids to slots of the mapped views array: the progress bar goes to slot 2 and the
     * error view to slot 3. Slot 0 is the root and slot 1 the recycler view, which are found
     * through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public EpgFragmentCategoryLandBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, one for each view the next constructor reads from the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    public EpgFragmentCategoryLandBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (RecyclerView) objArr[1], (HXErrorView) objArr[3], (ProgressBar) objArr[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to the full-refresh bit 8.
        this.dirtyFlags = -1;
        // Clears the binding tag that located this view during mapping.
        this.recyclerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setItemModel(SeriesCardAdBinder seriesCardAdBinder) {
        this.itemModel = seriesCardAdBinder;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(FlagIds.itemModel);
        super.requestRebind();
    }

    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
        this.layoutManager = gridLayoutManager;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(FlagIds.layoutManager);
        super.requestRebind();
    }

    /**
     * Stores the view model only. No bit of dirtyFlags is set and executeBindings never reads this
     * field, so no rebind follows.
     */
    public void setViewModel(ListViewModel listViewModel) {
        this.viewModel = listViewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone already makes both binding steps run.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Routes a generic variable id to the matching typed setter and returns true. Any other id
        // returns false and leaves the binding unchanged, and a value of the wrong type fails on
        // the cast.
        if (FlagIds.viewModel == i) {
            setViewModel((ListViewModel) obj);
        } else if (FlagIds.itemModel == i) {
            setItemModel((SeriesCardAdBinder) obj);
        } else if (FlagIds.layoutManager != i) {
            return false;
        } else {
            setLayoutManager((GridLayoutManager) obj);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that races with this pass sets its
            // bit for the next pass instead of losing it.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeriesCardAdBinder seriesCardAdBinder = this.itemModel;
        GridLayoutManager gridLayoutManager = this.layoutManager;
        // Mask 12 is layoutManager (4) or full refresh (8), and mask 10 below is itemModel (2) or
        // full refresh. Example: after only setLayoutManager, j is 4, so the adapter setup is
        // skipped and only the layout manager is replaced.
        long j2 = j & 12;
        if ((j & 10) != 0) {
            RecyclerSetup.setupLandList(this.recyclerView, seriesCardAdBinder);
        }
        if (j2 != 0) {
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.progressBar, 2);
        sparseIntArray.put(ViewIds.errorView, 3);
    }
}
