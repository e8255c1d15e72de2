/*
 * Binds a title bar layout to an OriginalTitleBar.TitleBarActions listener through four click
 * handlers. The array constructor passes the mapped views to TitleBarBinding, creates the handlers
 * with ids 1 to 4 and calls invalidateAll. executeBindings then attaches the handlers to cardView,
 * cardRecent, vSearch and vMore. Each click lands in onItemClick, which reads mListener at that
 * moment. mDirtyFlags holds the pending bits and is read and cleared under the object's lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_original.view.OriginalTitleBar;

import app.click.PositionClickListener;
import resources.IntConstants;
import resources.ViewIds;
import com.drabevel.module_original.viewmodel.OriginalViewModel;

public class TitleBarBindingImpl extends TitleBarBinding implements PositionClickListener.Callback {

    public final View.OnClickListener clickBack;

    public final View.OnClickListener clickBottom;

    public final View.OnClickListener clickShare;

    public final View.OnClickListener clickTop;

    /**
     * Bit 2 means the listener was set and bit 4 means a full invalidation; bit 4 is the only one
     * executeBindings acts on.
     */
    public long mDirtyFlags;

    public final ConstraintLayout mboundView0;

    public static final SparseIntArray idMap;

    public TitleBarBindingImpl(DataBindingComponent component, View root) {
        // 7 slots: idMap supplies 5 and 6, and the array constructor reads 0 to 4 as the other
        // views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, idMap));
    }

    static {
        SparseIntArray idMap2 = new SparseIntArray();
        idMap = idMap2;
        idMap2.put(ViewIds.vIcon, 5);
        idMap.put(ViewIds.cardRank, 6);
    }

    /**
     * Bit 2 leads to no work in executeBindings; the handlers read mListener on each click, so the
     * new listener applies right away.
     */
    public void setListener(OriginalTitleBar.TitleBarActions listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        super.notifyPropertyChanged(IntConstants.listener);
        super.requestRebind();
    }

    public void setViewModel(OriginalViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed fields, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        // The snapshot and clear happen together, so changes made while bindings run are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Only invalidateAll sets bit 4, so the handlers are attached on the first bind and after
        // each full invalidation.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.clickTop);
            this.cardRecent.setOnClickListener(this.clickShare);
            this.vSearch.setOnClickListener(this.clickBack);
            this.vMore.setOnClickListener(this.clickBottom);
        }
    }


    @Override
    public final void onItemClick(int callback, View view) {

        // Each id matches a ClickListenerImpl created in the constructor (a PositionClickListener); a null listener makes
        // the click do nothing.
        switch (callback) {
            // Id 1 (on cardRecent) calls openSearch, 2 (vSearch) openMessages, 3 (vMore)
            // openRanking and 4 (cardView) openHistory.
            case 1:
                OriginalTitleBar.TitleBarActions listener = this.mListener;
                if (listener != null) {
                    listener.openSearch();
                }
                return;
            case 2:
                OriginalTitleBar.TitleBarActions listener2 = this.mListener;
                if (listener2 != null) {
                    listener2.openMessages();
                    return;
                }
                return;
            case 3:
                OriginalTitleBar.TitleBarActions listener3 = this.mListener;
                if (listener3 != null) {
                    listener3.openRanking();
                    return;
                }
                return;
            case 4:
                OriginalTitleBar.TitleBarActions listener4 = this.mListener;
                if (listener4 != null) {
                    listener4.openHistory();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        if (IntConstants.viewModel == variableId) {
            setViewModel((OriginalViewModel) variable);
            return true;
        } else if (IntConstants.listener != variableId) {
            return false;
        } else {
            setListener((OriginalTitleBar.TitleBarActions) variable);
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so earlier pending bits are dropped in favour of a full
            // rebind.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }


    public TitleBarBindingImpl(DataBindingComponent component, View root, Object[] objectArr) {

        // Slots go to TitleBarBinding's parameters in its order: 4 is cardView, 5 vIcon, 2
        // vSearch, 6 cardRank, 1 cardRecent and 3 vMore; slot 0 is the root layout.
        super(component, root, 0, (ImageView) objectArr[4], (ImageView) objectArr[5], (ImageView) objectArr[2], (HXRoundTextView) objectArr[6], (View) objectArr[1], (ImageView) objectArr[3]);

        // Every bit is pending while constructing; invalidateAll below replaces this with 4.
        this.mDirtyFlags = -1;

        ConstraintLayout constraintLayout = (ConstraintLayout) objectArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);

        this.cardView.setTag(null);
        this.vSearch.setTag(null);
        this.cardRecent.setTag(null);
        this.vMore.setTag(null);
        setRootTag(root);

        this.clickBottom = new PositionClickListener(this, 3);
        this.clickTop = new PositionClickListener(this, 4);
        this.clickBack = new PositionClickListener(this, 2);
        this.clickShare = new PositionClickListener(this, 1);
        // Must follow handler creation, because the bind it requests attaches the handlers.
        invalidateAll();
    }
}
