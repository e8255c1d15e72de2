/*
 * Builds MeFragmentBinding for a layout rooted in a LinearLayout. The static table gives each of
 * fifteen view ids a slot, mapBindings collects the views into a sixteen-slot array with the root
 * at 0, and the second constructor casts every slot into the parent constructor's arguments in
 * their fixed order. After that the binding only tracks a dirty flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.binding2;

import android.view.View;

import com.drabevel.module_me.MeViewModel;

import res.BindingIds;
import res.ViewIds;

public class MeFragmentBindingImpl extends MeFragmentBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are independent of the parent's parameter order; for example
        // meFirstText is slot 7 and bindings[7] is passed as the edit argument, while meFourthText
        // is slot 4 and becomes cancel.
        sViewsWithIds.put(ViewIds.meFirstLayout, 1);
        sViewsWithIds.put(ViewIds.meDivider, 2);
        sViewsWithIds.put(ViewIds.meFirstImage, 3);
        sViewsWithIds.put(ViewIds.meFourthText, 4);
        sViewsWithIds.put(ViewIds.meThirdText, 5);
        sViewsWithIds.put(ViewIds.meSecondText, 6);
        sViewsWithIds.put(ViewIds.meFirstText, 7);
        sViewsWithIds.put(ViewIds.meSecondLayout, 8);
        sViewsWithIds.put(ViewIds.matchWidthImage, 9);
        sViewsWithIds.put(ViewIds.meThirdImage, 10);
        sViewsWithIds.put(ViewIds.meThirdLayout, 11);
        sViewsWithIds.put(ViewIds.meSecondImage, 12);
        sViewsWithIds.put(ViewIds.meFifthText, 13);
        sViewsWithIds.put(ViewIds.meSixthText, 14);
        sViewsWithIds.put(ViewIds.meRoundText, 15);
    }
    public final android.widget.LinearLayout linearLayout;
    // dirty flag
    public  long dirtyFlags = -1;
    public MeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots hold the fifteen mapped views plus the root; the null argument means no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public MeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.drabevel.common.widget.HXRoundTextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.drabevel.common.widget.MatchWImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root, which is not in the table and is kept only in this field.
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 from the dirtyFlags initializer with 0x2 and asks for a rebind.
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
            // A value of another type fails this cast with ClassCastException; null is accepted
            // and stored.
            setViewModel((MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MeViewModel ViewModel) {
        // Storing the reference raises no dirty flag, so this call does not rebind the views.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
