/*
 * Binds a header with a title text and a subtitle text; nothing is observed and no view data is
 * written, so a binding pass just clears the dirty flags. setViewModel stores the view model
 * without marking a bit or requesting a pass.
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

public class TitleBinding2 extends TitleBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.headerTitleText, 1);

        viewIds.put(R.id.headerSubtitleText, 2);

    }

    public long dirtyFlags = -1;

    public TitleBinding2(DataBindingComponent bindingComponent, View root) {

        // Array size 3: the root layout at slot 0, title text at 1 and subtitle text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));

    }

    public TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observable slots; onFieldChange returns false for every id.
        super(bindingComponent, root, 0

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]

                , (TextView) bindings[1]

                , (TextView) bindings[2]

        );

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x2 is the only bit ever set; hasPendingBindings reports true until the next pass
            // clears it.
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

        // Only the view model id is accepted; others return false.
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

        // Clearing the flags under the lock is the entire pass.
        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
