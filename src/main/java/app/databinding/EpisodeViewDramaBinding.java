/*
 * Binds the drama episode layout, whose root is itself the EpisodeViewDramaTemplate. mapBindings
 * fills a one-slot array, slot 0 becomes dramaView, its tag is cleared and the binding is stored
 * on the root. With no variables or observed fields, the dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drabevel.module_detail.detail.EpisodeViewDramaTemplate;

public class EpisodeViewDramaBinding extends AbstractEpisodeViewDramaBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public EpisodeViewDramaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public EpisodeViewDramaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EpisodeViewDramaTemplate) bindings[0]);
        this.dramaView.setTag(null);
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

    /**
     * Reports every id as set, yet stores nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The switch has only a default, so no field change ever marks this binding dirty.
     */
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
