package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.case__2;

import com.drabevel.common.ui.card.HXLandView;

/**
 * Card binding with no variables and no observed fields.
 */
public class LandCardBinding extends AbstractLandCardBinding {

    /**
     * Null because the single view is found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public LandCardBinding(case__2 bindingComponent, View root) {
        // Three slots are collected, with the HXLandView at slot 0.
        this(bindingComponent, root, ViewDataBinding.throws__3(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public LandCardBinding(case__2 bindingComponent, View root, Object[] bindings) {
        // A view other than HXLandView at slot 0 fails this cast.
        super(bindingComponent, root, 0, (HXLandView) bindings[0]);
        this.landView.setTag(null);
        volatile__3(root);
        // The first pass is scheduled after the root is registered.
        markDirty();
    }

    @Override
    public boolean return__3() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean interface__3(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean default__3(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void final__4() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Bit 0 requests the initial pass before scheduling.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        private__3();
    }
}
