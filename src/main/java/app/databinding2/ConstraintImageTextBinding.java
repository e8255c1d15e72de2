/*
 * Binds a ConstraintLayout root holding an icon and a label found through the id table.
 * mapBindings returns three slots: the root at index 0, the icon at 1 and the label at 2, and the
 * constructor hands the last two to the parent. No variables are stored, so binding work is
 * limited to the flag word.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res3.IdRes;

public class ConstraintImageTextBinding extends ImageTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(IdRes.imageTextIcon, 1);
        viewIdMap.put(IdRes.imageTextLabel, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This layout uses bit 1 as its only flag, so after invalidateAll, hasPendingBindings
            // returns true until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public ConstraintImageTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    public ConstraintImageTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ImageView) objArr[1], (TextView) objArr[2]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id without keeping the object.
        return true;
    }
}
