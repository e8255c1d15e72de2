/*
 * Ties an episode template view, which is also the layout root, to the data binding lifecycle
 * without binding any data. mapBindings gets one slot and no id map, so bindings[0] is the root.
 * The second constructor clears that view's tag, sets the root tag and calls invalidateAll, which
 * leaves one pending bit until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_detail.detail.EpisodeViewCartoonTemplate;

/**
 * Binding whose single view is the root episodeItem; with no variables or expressions,
 * executeBindings only clears the dirty state.
 */
public class EpisodeCartoonBindingImpl extends EpisodeCartoonBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; hasPendingBindings only checks that
     * the value is nonzero.
     */
    public long mDirtyFlags = -1L;

    public EpisodeCartoonBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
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
        // Returns true for any variable id and stores nothing.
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

    public EpisodeCartoonBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (EpisodeViewCartoonTemplate) bindings[0]);
        this.episodeItem.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
}
