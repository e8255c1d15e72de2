/*
 * Binds the player tips layout, made of a root constraint layout and two text views, with the
 * detail view model as its one variable. Construction maps three views, clears the root's tag and
 * schedules one rebind through flag 0x2. executeBindings applies nothing and only clears the
 * flags, so this class never writes the text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;

public class PlayerTipsBinding extends ConstraintTextBinding {

    /**
     * Indexes 1 and 2 come from view ids; index 0, the root, comes from its binding tag.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        viewIdsByIndex.put(R.id.timeView, 1);
        viewIdsByIndex.put(R.id.tipsTitleView, 2);
    }

    public PlayerTipsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdsByIndex));
    }

    public PlayerTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any id other than viewModel, so the caller knows the value was not
        // taken.
        return variableSet;
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Stored without a dirty flag or rebind request; executeBindings does not read it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
