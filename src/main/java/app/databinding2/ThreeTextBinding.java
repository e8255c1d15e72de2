/*
 * Binds a ConstraintLayout root with three text views and a LiveViewModel field. mapBindings fills
 * four slots from the id table, and the constructor passes three of them to the parent in first,
 * second, third order, keeping slot 0 as the root. invalidateAll sets the flag word to 2,
 * executeBindings clears it, and hasPendingBindings reports whether any bit is left.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.drabevel.module_live.viewmodel.LiveViewModel;

import app.res3.FlagConstants;
import app.res3.IdRes;

public class ThreeTextBinding extends TextTripleBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(IdRes.tripleThirdText, 1);
        viewIdMap.put(IdRes.tripleFirstText, 2);
        viewIdMap.put(IdRes.tripleSecondText, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public ThreeTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    public ThreeTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The table maps the third text to slot 1, the first to slot 2 and the second to slot 3,
        // so the arguments are slots 2, 3 and 1.
        super(bindingComponent, view, 0, (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[1]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Stores the model only; no flag change or rebind follows.
     */
    public void setViewModel( LiveViewModel liveViewModel) {
        this.viewModel = liveViewModel;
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
        // Ids other than viewModel return false.
        if (FlagConstants.viewModel != i) {
            return false;
        }
        setViewModel( (LiveViewModel) obj);
        return true;
    }
}
