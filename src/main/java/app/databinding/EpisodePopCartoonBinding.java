/*
 * Binds the cartoon popup layout, built over an inflated root. The two-argument constructor maps
 * the root into a one-slot array, and the second constructor casts slot 0 to the cartoon view,
 * clears its tag, records the binding on the root and calls invalidateAll. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flag and a binding pass
 * changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drabevel.module_detail.detail.EpisodePopViewCartoonTemplate;

public class EpisodePopCartoonBinding extends AbstractEpisodePopCartoonBinding {

    /**
     * Null because no view is looked up by id; mapBindings then finds only the root, which lands
     * in slot 0 of the one-slot array.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    public EpisodePopCartoonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public EpisodePopCartoonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EpisodePopViewCartoonTemplate) bindings[0]);
        this.popCartoonView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
