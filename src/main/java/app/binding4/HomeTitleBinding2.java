/*
 * Wires a home-title layout holding a title bar, an indicator, a view pager, a header image and an
 * error view, with no data expressions. The constructor finds the five children by id and requests
 * one rebind. executeBindings only clears the pending flags, so the data setter stores its value
 * without refreshing any view.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.viewmodel.ControlsViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.common.widget.SlideViewPager;
import com.drabevel.common.widget.indicator.HomeTitleIndicator;
import com.drabevel.module_epg.view.HomeTitleBar;

public class HomeTitleBinding2 extends HomeBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    // Children sit at slots 1 to 5 by view id, and these slots must match the casts in the
    // constructor; slot 0 is the root.
    viewIdMap.put(ViewIds.titleBar, 1);
    viewIdMap.put(ViewIds.titleIndicator, 2);
    viewIdMap.put(ViewIds.viewPager, 3);
    viewIdMap.put(ViewIds.headerImage, 4);
    viewIdMap.put(ViewIds.errorView, 5);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Any nonzero value means a pass is pending. Bit 0x2, set by invalidateAll, is the only bit
     * ever used.
     */
    public long dirtyFlags = -1;

    public HomeTitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public HomeTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HXErrorView) bindings[5]
            , (HomeTitleIndicator) bindings[2]
            , (MatchWImageView) bindings[4]
            , (HomeTitleBar) bindings[1]
            , (SlideViewPager) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Even with nothing to bind, this keeps hasPendingBindings true until the first
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so the caller knows it
        // was not handled.
        if (FlagIds.viewModel == variableId) {
            setViewModel((ControlsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ControlsViewModel ViewModel) {
        // Stored with no flag or rebind, since no view reads from it here.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound from data here; only clear the pending flags
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
