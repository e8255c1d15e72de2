/*
 * Concrete binding for the paged layout that finds its five child views by resource ID, stores
 * them through the base constructor and binds no expressions. The view model setter only stores
 * the reference and field changes are ignored. executeBindings just clears the dirty mask, so a
 * binding is pending only between invalidateAll and the next bind pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.indicator.DVRTitleIndicator;

import app.res3.FlagConstants;
import app.res3.IdRes;
import com.drabevel.module_live.viewmodel.LiveViewModel;

public class DvrPagerImplBinding extends DvrPagerBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Maps view IDs to slots in the bindings array, logo image 1 through error view 5; slot 0 is
     * left for the root, giving the 6 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdRes.logoImage, 1);
        viewIdMap.put(IdRes.titleIndicator, 2);
        viewIdMap.put(IdRes.pager, 3);
        viewIdMap.put(IdRes.scrollView, 4);
        viewIdMap.put(IdRes.errorView, 5);
    }

    public DvrPagerImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public DvrPagerImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ScrollView) bindings[4]
                , (HXErrorView) bindings[5]
                , (DVRTitleIndicator) bindings[2]
                , (ImageView) bindings[1]
                , (ViewPager) bindings[3]
        );
        // Slot 0 is the root layout, found by its binding tag; the tag is cleared once the view is
        // resolved.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
            // Any other variable ID returns false, so the caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LiveViewModel ViewModel) {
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
            // 0x2 is the only bit this class ever sets; hasPendingBindings reports true from here
            // until executeBindings zeroes the mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and replaces the mask with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
