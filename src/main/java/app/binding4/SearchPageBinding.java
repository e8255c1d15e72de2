/*
 * Binds the search page layout by mapping eleven slots: the root at 0 and ten views found by id at
 * 1 to 10. Those views are passed to the parent constructor in the parent's own parameter order.
 * The root is cleared of its mapping tag and recorded with setRootTag, and then invalidateAll
 * runs. The view model setter stores its value without a dirty bit, so the only rebind is the full
 * one from invalidateAll, which just clears the flags.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.module_epg.page.search.widget.SearchBar;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.search.SearchViewModel;

public class SearchPageBinding extends SearchBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.topView, 1);
        sViewsWithIds.put(ViewIds.headerView, 2);
        sViewsWithIds.put(ViewIds.searchBar, 3);
        sViewsWithIds.put(ViewIds.searchText, 4);
        sViewsWithIds.put(ViewIds.backgroundView, 5);
        sViewsWithIds.put(ViewIds.searchLayout, 6);
        sViewsWithIds.put(ViewIds.contentLayout, 7);
        sViewsWithIds.put(ViewIds.tabLayout, 8);
        sViewsWithIds.put(ViewIds.viewPager, 9);
        // Each id's slot number is the index the array constructor casts, so adding a view means
        // growing the count passed to mapBindings too.
        sViewsWithIds.put(ViewIds.frameContainer, 10);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public SearchPageBinding(DataBindingComponent dataBindingComponent, View root) {
        // 11 is one root slot plus the ten id-mapped views.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 11, null, sViewsWithIds));
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public SearchPageBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        // Arguments follow the parent's order, not slot order; for example the background view
        // from slot 5 comes first and the pager from slot 9 comes last.
        super(dataBindingComponent, root, 0
                , (View) viewIdList[5]
                , (ConstraintLayout) viewIdList[7]
                , (FrameLayout) viewIdList[10]
                , (RelativeLayout) viewIdList[6]
                , (View) viewIdList[2]
                , (TextView) viewIdList[4]
                , (SearchBar) viewIdList[3]
                , (View) viewIdList[1]
                , (TabLayout) viewIdList[8]
                , (ViewPager2) viewIdList[9]
        );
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
