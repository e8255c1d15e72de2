/*
 * Fills OrderListBinding from a layout rooted in a ConstraintLayout. The static table gives each
 * of eleven view ids a slot, mapBindings gathers the views into a twelve-slot array with the root
 * at 0, and the second constructor casts the slots into the parent's arguments. The binding keeps
 * only a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.view.View;

import com.drabevel.module_me.page.order.OrderListViewModel;

import res.BindingIds;
import res.ViewIds;

public class OrderListBindingImpl extends OrderListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // orderCountText takes slot 1, and bindings[1] becomes countText, the eighth parent
        // argument; matchWidthImage takes slot 11 and becomes bannerImage.
        sViewsWithIds.put(ViewIds.orderCountText, 1);
        sViewsWithIds.put(ViewIds.orderSecondImage, 2);
        sViewsWithIds.put(ViewIds.orderDivider, 3);
        sViewsWithIds.put(ViewIds.orderSwipeLayout, 4);
        sViewsWithIds.put(ViewIds.orderRecyclerView, 5);
        sViewsWithIds.put(ViewIds.orderFirstImage, 6);
        sViewsWithIds.put(ViewIds.orderEmptyLayout, 7);
        sViewsWithIds.put(ViewIds.orderBackImage, 8);
        sViewsWithIds.put(ViewIds.orderTitleText, 9);
        sViewsWithIds.put(ViewIds.orderErrorView, 10);
        sViewsWithIds.put(ViewIds.matchWidthImage, 11);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // dirty flag
    public  long dirtyFlags = -1;
    public OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover the root and the eleven mapped views; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public OrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.drabevel.lib_ucenter.view.ErrorView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (com.drabevel.common.widget.MatchWImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.drabevel.common.widget.swipelayout.SwipeToLoadLayout) bindings[4]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            // Other ids return false; a value that is not an OrderListViewModel throws
            // ClassCastException here, while null passes.
            setViewModel((OrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OrderListViewModel ViewModel) {
        // Stores the reference only: dirtyFlags keeps its value and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
