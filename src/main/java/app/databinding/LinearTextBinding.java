/*
 * Binds a text row layout. The id table places the container, subtitle, title and action text in
 * slots 1 to 4 of a five-slot array, with slot 0 being the root ConstraintLayout. The constructor
 * passes slots 3, 1, 2 and 4 to the base class as title, container, subtitle and action. A
 * DetailViewModel can be set, but executeBindings touches no view, so the binding only tracks
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.detail.viewmodel.DetailViewModel;
import app.detail.BR;
import com.drabevel.phone.R;

public class LinearTextBinding extends AbstractLinearTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.actionText, 4);
    }

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.titleText maps to slot 3, which the base class stores as titleText;
        // reordering either the id table or these casts breaks the mapping.
        super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayoutCompat) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Returns false for every id except viewModel, so the caller can tell which variables this
        // layout declares.
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Stored only; no rebind is requested because executeBindings does not read the model.
        this.mViewModel = viewModel;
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
