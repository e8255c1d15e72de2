/*
 * Concrete binding for the two-view choice layout. The static map links view ids to slots in the
 * array that mapBindings fills from the inflated root. The second constructor then picks each view
 * out of that array by slot. No variables are bound, so executing bindings only clears a dirty
 * flag.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.ViewIds;

public class DualViewBindingImpl extends ChoiceItemBinding {

    /**
     * Slot 0 is left for the root layout and the ids use slots 1 to 3, which is why mapBindings is
     * asked for 4 entries.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public DualViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public DualViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot order differs from parameter order: slot 3 goes to view2 and slot 2 goes to the
        // text view.
        super(bindingComponent, root, 0, (View) objects[1], (View) objects[3], (TextView) objects[2]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(ViewIds.choiceFirstView, 1);
        viewIdMap.put(ViewIds.choiceText, 2);
        viewIdMap.put(ViewIds.choiceSecondView, 3);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
