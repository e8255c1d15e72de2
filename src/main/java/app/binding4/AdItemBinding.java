/*
 * Binds an ad item layout whose root is a ConstraintLayout holding a CommonAdView, and it pushes
 * no data into any view. The constructor maps the inflated views into a slot array, passes the ad
 * view to the parent and schedules one rebind; executeBindings only clears the dirty flag, and
 * hasPendingBindings reports pending work until it does.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resids.ViewIds;

import com.drabevel.lib_ad.image.view.CommonAdView;

public class AdItemBinding extends AdViewBinding {
    /**
     * Maps view ids to slots in the bindings array: the ad view goes to slot 1, while slot 0 is
     * read as the root layout without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds.adView, 1);
    }

    public AdItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the root layout and index 1 for the ad view registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public AdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommonAdView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the pending flag.
            dirtyFlags = 0;
        }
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

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
