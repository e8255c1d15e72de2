/*
 * Fills VipStatusBinding from a layout rooted in a ConstraintLayout: the static table gives eleven
 * view ids their slots, mapBindings gathers a twelve-slot array with the root at 0, and the second
 * constructor casts each slot into the parent's arguments. The binding then keeps only a dirty
 * flag, set by invalidateAll and cleared by executeBindings, and holds no variable.
 */
package app.binding2;

import android.view.View;

import res.ViewIds;

public class VipStatusBindingImpl extends VipStatusBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // vipContainerLayout takes slot 10, and bindings[10] is passed first as containerLayout;
        // vipSecondText takes slot 1 and becomes the last argument, secondText.
        sViewsWithIds.put(ViewIds.vipSecondText, 1);
        sViewsWithIds.put(ViewIds.vipImage, 2);
        sViewsWithIds.put(ViewIds.vipSecondView, 3);
        sViewsWithIds.put(ViewIds.vipFirstText, 4);
        sViewsWithIds.put(ViewIds.vipFirstView, 5);
        sViewsWithIds.put(ViewIds.vipNewSubView, 6);
        sViewsWithIds.put(ViewIds.vipSubscribedView, 7);
        sViewsWithIds.put(ViewIds.vipCancelingView, 8);
        sViewsWithIds.put(ViewIds.vipBenefitView, 9);
        sViewsWithIds.put(ViewIds.vipContainerLayout, 10);
        sViewsWithIds.put(ViewIds.vipErrorView, 11);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // dirty flag
    public  long dirtyFlags = -1;
    public VipStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots hold the root and the eleven mapped views; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public VipStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.drabevel.module_me.widgets.VIPCancelingView) bindings[8]
            , (com.drabevel.lib_ucenter.view.ErrorView) bindings[11]
            , (com.drabevel.module_me.widgets.VIPBenefitView) bindings[9]
            , (com.drabevel.module_me.widgets.VIPNewSubView) bindings[6]
            , (com.drabevel.module_me.widgets.VIPSubscribedView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses 0x1 where the others here use 0x2; any nonzero value makes
                // hasPendingBindings return true.
                dirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing, since this class has no variable field.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags ends the pending state; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
