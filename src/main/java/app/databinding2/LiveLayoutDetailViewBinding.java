/*
 * The tab bar and pager are mapped by id, one view-model variable is held, and the tabs are built
 * in the binding pass. The constructor queues bit 0x2. setVariable stores the view model without
 * raising a bit, so only invalidateAll leads to tab setup. executeBindings takes and clears the
 * bits under the lock before touching views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.module_live.viewmodel.LiveViewModel;

import app.res3.FlagConstants;
import app.res3.IdRes;
import ui.tabs.IconTabHelper;

/**
 * Binding for the live detail view (live_layout_detail_view): the channel / DVR tabs over their
 * pager, set up once by IconTabHelper on the first full rebind.
 */
public class LiveLayoutDetailViewBinding extends ViewDataBinding {
    /**
     * Index 0 is the root, so the array has 3 slots; slots 1 and 2 feed the two view fields.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(IdRes.liveDetailTab, 1);
        viewIdMap.put(IdRes.iconTabPager, 2);
    }

    public final TabLayout liveDetailTab;
    public final ViewPager iconTabPager;
    public LiveViewModel viewModel;
    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    public LiveLayoutDetailViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public LiveLayoutDetailViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.liveDetailTab = (TabLayout) bindings[1];
        this.iconTabPager = (ViewPager) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that the variable isn't one of this
        // layout's.
        if (FlagConstants.viewModel != variableId) {
            return false;
        }
        this.viewModel = (LiveViewModel) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The tabs and their pages are built once, on the full rebind after inflation.
        if ((flags & 0x2L) != 0 && liveDetailTab.getTabCount() == 0) {
            // A later invalidateAll sets 0x2 again, but with tabs already present the count check
            // skips setup, so this pass never adds them twice.
            IconTabHelper.setupIconTabs(liveDetailTab, true);
        }
    }
}
