/*
 * Wraps a layout whose root is an HXLandView and binds no data. One mapBindings slot with no id
 * map yields bindings[0] as that view. Its tag is cleared before setRootTag and the first
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.ui.card.HXLandView;

public class LandViewBindingImpl extends LandBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    
    /**
     * Holds the pending-work bits: invalidateAll sets 1 and executeBindings clears the value to 0,
     * so hasPendingBindings is true only between those calls.
     */
    public long mDirtyFlags = -1L;

    public LandViewBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;

        return  variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public LandViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (HXLandView) bindings[0]);
        this.landView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
}
