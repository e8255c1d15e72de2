/*
 * Binds a layout whose only bound view is its root episode template view, with no variables and no
 * observed fields. Construction maps that one view, clears its tag and sets the single 0x1 flag so
 * one rebind is scheduled; executeBindings then only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_detail.detail.EpisodeViewDramaTemplate;

public class EpisodeDramaTemplateBinding extends AbstractEpisodeDramaBinding {

    /**
     * Null because no child view is looked up by id; the single binding at index 0 is found
     * through its binding tag.
     */
    public static final SparseIntArray viewIdsByIndex = null;

    public EpisodeDramaTemplateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIdsByIndex));
    }

    public EpisodeDramaTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EpisodeViewDramaTemplate) bindings[0]);
        dramaView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply; clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
