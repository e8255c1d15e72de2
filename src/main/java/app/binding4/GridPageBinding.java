/*
 * Binds a grid list page whose RecyclerView gets its poster setup from an ad binder and its layout
 * manager from a GridLayoutManager variable. Each of those two setters stores its value, sets its
 * own dirty bit (2 for the binder, 4 for the layout manager), notifies observers and requests a
 * rebind, while invalidateAll sets bit 8 for a full rebind. executeBindings then reapplies only
 * what the bits call for. The list view model variable is stored without any bit and plays no part
 * in the rebind.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.adapter.SeriesLandAdBinder;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.ui.RecyclerSetup;
import app.list.ListViewModel;

import com.drabevel.common.widget.HXErrorView;

public class GridPageBinding extends ListBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView in slot 1 is found by its binding tag, so only the progress bar and
        // error view are looked up by id.
        sViewsWithIds.put(ViewIds.progressBar, 2);
        sViewsWithIds.put(ViewIds.errorView, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public GridPageBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, null, sViewsWithIds));
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(FlagIds.layoutManager);
        super.requestRebind();
    }

    /**
     * Stores the binder in itemModel, which executeBindings passes to
     * RecyclerSetup.setupPosterList.
     */
    public void setViewModel(SeriesLandAdBinder viewModel) {
        this.itemModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(FlagIds.adBinder);
        super.requestRebind();
    }

    public void setListener(ListViewModel listener) {
        this.viewModel = listener;
    }

    public GridPageBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        super(dataBindingComponent, root, 0
                , (RecyclerView) viewIdList[1]
                , (HXErrorView) viewIdList[3]
                , (ProgressBar) viewIdList[2]
        );
        // The RecyclerView carried a binding tag only for mapping; clearing it leaves the view's
        // tag free.
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 marks a full rebind and is included in both masks used by executeBindings.
            mDirtyFlags = 8L;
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
            setListener((ListViewModel) viewObj);
        } else if (FlagIds.adBinder == variableId) {
            setViewModel((SeriesLandAdBinder) viewObj);
        } else if (FlagIds.layoutManager == variableId) {
            setLayoutManager((GridLayoutManager) viewObj);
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SeriesLandAdBinder viewModel = this.itemModel;
        GridLayoutManager layoutManager = this.layoutManager;
        // layout manager changed or full rebind
        long layoutFlags = dirtyFlags & 0xcL;
        // ad binder changed or full rebind
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is bits 2 and 8; for example, after only setViewModel the flags are 2, so the
            // poster list is set up but the layout manager is left alone.
            RecyclerSetup.setupPosterList(this.recyclerView, viewModel);
        }
        if (layoutFlags != 0) {
            // 0xc is bits 4 and 8; after only setLayoutManager the flags are 4, so the layout
            // manager is replaced and the poster setup is skipped.
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
}
