/*
 * Binds a ConstraintLayout root holding a title indicator, a ViewPager, a ScrollView and an error
 * view, plus a LiveViewModel field. mapBindings fills five slots: the root at index 0 and the four
 * id-mapped views at 1 through 4. The constructor reorders them into the parent's scroll, error,
 * indicator, pager parameter order. The flag word is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.indicator.DVRTitleIndicator;

import com.drabevel.module_live.viewmodel.LiveViewModel;

import app.res3.FlagConstants;
import app.res3.IdRes;

public class ErrorPagerBinding extends ScrollErrorBinding {
    public static final android.util.SparseIntArray viewIdMap;
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(IdRes.titleIndicator, 1);
        viewIdMap.put(IdRes.viewPager, 2);
        viewIdMap.put(IdRes.scrollView, 3);
        viewIdMap.put(IdRes.errorView, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public ErrorPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    public ErrorPagerBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The casts follow the id table: index 3 is the scroll view, 4 the error view, 1 the
        // indicator and 2 the pager; changing the table without these indices breaks the casts.
        super(bindingComponent, view, 0, (ScrollView) objArr[3], (HXErrorView) objArr[4], (DVRTitleIndicator) objArr[1], (ViewPager) objArr[2]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setViewModel(LiveViewModel liveViewModel) {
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
        // Any id other than viewModel is refused with false, leaving the field untouched.
        if (FlagConstants.viewModel != i) {
            return false;
        }
        setViewModel((LiveViewModel) obj);
        return true;
    }
}
