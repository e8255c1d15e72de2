/*
 * Binds a layout of a root layout and one title text; it observes nothing and writes no view data,
 * so a binding pass only clears the dirty flags. setViewModel stores the view model without
 * scheduling a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import app.detail.BR;
import com.drabevel.phone.R;

public class ItemBinding extends ItemBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.itemTitleText, 1);

    }

    public long dirtyFlags = -1;

    public ItemBinding(DataBindingComponent bindingComponent, View root) {

        // Array size 2: the root layout at slot 0 and the mapped title text at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));

    }

    public ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observable slots, so onFieldChange returns false for every id.
        super(bindingComponent, root, 0

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]

                , (TextView) bindings[1]

        );

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x2 is the only bit this binding sets; it keeps hasPendingBindings true until
            // executeBindings clears it.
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

        // Any id other than the view model's returns false.
        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((DetailViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setViewModel(DetailViewModel ViewModel) {

        this.viewModel = ViewModel;

    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                return false;

        }

        return false;

    }

    @Override

    public void executeBindings() {

        // No views are written; clearing the flags under the lock is the whole pass.
        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
