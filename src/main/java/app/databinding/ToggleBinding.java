/*
 * Binds a toggle row made of a root layout, a title text and a subtitle text, with no variables
 * and no observables; a binding pass only clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.phone.R;

public class ToggleBinding extends LabelBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.toggleTitleText, 1);

        viewIds.put(R.id.toggleSubtitleText, 2);

    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public ToggleBinding(DataBindingComponent bindingComponent, View root) {

        // Array size 3: root layout at 0, title text at 1, subtitle text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));

    }

    public ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (TextView) bindings[1]

                , (TextView) bindings[2]

        );

        // rootLayout is held here, not in LabelBaseBinding, which stores only the two text views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x1 is the only bit; it keeps hasPendingBindings true until executeBindings resets
            // the flags to 0.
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

        // variableSet starts true and is never changed, so every id, known or not, reports success
        // and nothing is stored.
        boolean variableSet = true;

        return variableSet;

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

        synchronized (this) {

            this.dirtyFlags = 0;

        }

    }

}
