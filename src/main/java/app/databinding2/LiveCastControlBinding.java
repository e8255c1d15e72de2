/*
 * Binds a cast control row and routes taps on its badge to a cast visibility controller. The
 * constructor maps four slots, builds one PositionClickListener that calls back into onItemClick,
 * and calls invalidateAll. Its flag 4 makes the first executeBindings attach that listener to the
 * badge. Setting the controller later only swaps the field, marks flag 2 and asks for a rebind;
 * taps then reach the new controller through onItemClick.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_live.media.LiveCastView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

import app.click.PositionClickListener;
import app.res3.FlagConstants;
import app.res3.IdRes;

public class LiveCastControlBinding extends LiveCastBinding implements PositionClickListener.Callback {
    public static final android.util.SparseIntArray viewIdMap;
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor, with this binding as callback and id 1.
     */
    public final android.view.View.OnClickListener clickListener;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(IdRes.castStatus, 2);
        viewIdMap.put(IdRes.castName, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public LiveCastControlBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    public LiveCastControlBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The badge at index 1 has no entry in the id table; the name and status texts come from
        // indices 3 and 2.
        super(bindingComponent, view, 0, (TextView) objArr[3], (HXRoundTextView) objArr[1], (TextView) objArr[2]);
        this.badgeView.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public void setLiveCastListener(LiveCastView.CastVisibilityController castVisibilityController) {
        this.listener = castVisibilityController;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(FlagConstants.castListener);
        super.requestRebind();
    }

    public void setViewModel(LiveViewModel liveViewModel) {
        this.viewModel = liveViewModel;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only flag 4, set by invalidateAll, attaches the listener. For example, after
        // setLiveCastListener the word is 2, and 2 & 4 is 0, so the badge keeps the listener it
        // already has.
        if ((j & 4) != 0) {
            this.badgeView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Taps before a controller is set are ignored; the position argument is not used.
        if (this.listener != null) {
            this.listener.updateCastVisibility();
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
        // viewModel is checked first; any id that matches neither viewModel nor castListener
        // returns false.
        if (FlagConstants.viewModel == i) {
            setViewModel((LiveViewModel) obj);
            return true;
        } else if (FlagConstants.castListener != i) {
            return false;
        } else {
            setLiveCastListener((LiveCastView.CastVisibilityController) obj);
            return true;
        }
    }
}
