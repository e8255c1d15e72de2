/*
 * Binds a layout of fourteen views by handing thirteen of them to DetailCardBinding and keeping
 * the root ConstraintLayout itself. executeBindings only clears the flags that invalidateAll sets,
 * and setViewModel only stores a DetailViewModel, so no view is ever updated from the model here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import detail.DetailViewModel;
import app.res.ResViewIds;
import app.res.ResIf;

public class SettingItemBinding extends DetailCardBinding {

    /**
     * Slots 1 to 13 are assigned in order. Slot 0, the root, is not listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResViewIds.titleBar, 1);
        sViewsWithIds.put(ResViewIds.detailBack, 2);
        sViewsWithIds.put(ResViewIds.detailTitle, 3);
        sViewsWithIds.put(ResViewIds.detailRowOne, 4);
        sViewsWithIds.put(ResViewIds.detailRowOneText, 5);
        sViewsWithIds.put(ResViewIds.detailRowTwo, 6);
        sViewsWithIds.put(ResViewIds.detailRowTwoText, 7);
        sViewsWithIds.put(ResViewIds.detailRowThree, 8);
        sViewsWithIds.put(ResViewIds.detailRowThreeText, 9);
        sViewsWithIds.put(ResViewIds.detailLineOne, 10);
        sViewsWithIds.put(ResViewIds.detailLineTwo, 11);
        sViewsWithIds.put(ResViewIds.detailLineThree, 12);
        sViewsWithIds.put(ResViewIds.detailProgress, 13);
    }
    // views
    public final ConstraintLayout mRoot;

    public SettingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen is the thirteen mapped slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow DetailCardBinding's parameter order. Slot 2 is passed first as an
        // ImageView, slot 13 second as a ProgressBar, and slot 1 near the end as a plain View. A
        // type that does not match the layout fails during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[12]
            , (View) bindings[11]
            , (View) bindings[8]
            , (View) bindings[6]
            , (View) bindings[1]
            , (View) bindings[4]
            , (View) bindings[10]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Writes the inherited field with no dirty bit and no rebind.
        this.viewModel = viewModel;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ResIf.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the bits set by invalidateAll, which ends the pending state without updating
            // any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
