/*
 * Binds a ConstraintLayout root holding a card with an icon, title, subtitle, duration, indicator
 * icon, playing indicator and content layout. mapBindings fills nine slots: the root at index 0
 * and eight id-mapped views at 1 through 8. The constructor casts each slot and passes them in the
 * parent's parameter order. The binding holds no variables; invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test the flag word.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.widget.HXPlayingIndicatorView;

import app.res3.IdRes;

public class LiveCardBinding extends LiveIndicatorBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(IdRes.liveContentLayout, 1);
        viewIdMap.put(IdRes.livePlayingIndicator, 2);
        viewIdMap.put(IdRes.liveSubtitle, 3);
        viewIdMap.put(IdRes.liveIndicatorIcon, 4);
        viewIdMap.put(IdRes.liveDuration, 5);
        viewIdMap.put(IdRes.liveTitle, 6);
        viewIdMap.put(IdRes.liveCard, 7);
        viewIdMap.put(IdRes.liveIcon, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public LiveCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap));
    }

    public LiveCardBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot order differs from parameter order: slot 8, the icon, is passed first, and slot 1,
        // the content layout, is passed seventh. Each cast must match the id table above.
        super(bindingComponent, view, 0, (ImageView) objArr[8], (CardView) objArr[7], (TextView) objArr[6], (ImageView) objArr[4], (HXPlayingIndicatorView) objArr[2], (TextView) objArr[3], (RelativeLayout) objArr[1], (TextView) objArr[5]);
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
        // Accepts any id and discards the object.
        return true;
    }
}
