/*
 * Binds a card layout whose only bound view is the root land view, with no variables and no
 * observed fields. The constructor maps that view, clears its tag and sets flag 0x1 so one rebind
 * is scheduled; executeBindings then only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.ui.card.HXLandView;

public class HXLandBinding extends AbstractLandBinding {

    /**
     * Null id table: the root at index 0 is located by its binding tag, not by id.
     */
    public static final SparseIntArray viewIdsByIndex = null;

    public HXLandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIdsByIndex));
    }

    public HXLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HXLandView) bindings[0]);
        landView.setTag(null);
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
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind, which makes hasPendingBindings report false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
