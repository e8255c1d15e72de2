/*
 * Binds a player screen layout by mapping seven slots: the root at 0 and six views found by id.
 * The array constructor casts those views and hands them to the parent binding in the parent's
 * parameter order. After tagging the root, it calls invalidateAll, which sets bit 2 and schedules
 * the first rebind.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.player.PlayLetViewModel;
import app.resids.FlagIds;
import app.resids.ViewIds;

import com.drabevel.common.widget.HXPlayerErrorView;
import com.drabevel.lib_ad.widget.ads.CornerAdView;
import com.drabevel.module_epg.page.ellatia.player.CusPauseAdView;
import com.drabevel.module_epg.page.ellatia.player.DetailController;

/**
 * Binding for the ellatia player. The view model is stored but not bound, so a rebind only clears
 * the flags.
 */
public class EllatiaPlayerBinding extends DetailBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots 1 to 6, and the array constructor depends on these indices, so a
        // change here must be matched in its casts.
        sViewsWithIds.put(ViewIds.ellatiaPager, 1);
        sViewsWithIds.put(ViewIds.detailController, 2);
        sViewsWithIds.put(ViewIds.playerErrorView, 3);
        sViewsWithIds.put(ViewIds.playerImage, 4);
        sViewsWithIds.put(ViewIds.pauseAdView, 5);
        sViewsWithIds.put(ViewIds.cornerAdView, 6);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Bit 2, set by invalidateAll, is the only flag this binding uses.
     */
    public long mDirtyFlags = -1L;

    public EllatiaPlayerBinding(DataBindingComponent dataBindingComponent, View root) {
        // Seven slots: index 0 for the root plus the six ids listed above.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, null, sViewsWithIds));
    }

    /**
     * Writes the parent's model field without setting a dirty bit or requesting a rebind.
     */
    public void setViewModel(PlayLetViewModel model) {
        this.model = model;
    }

    public EllatiaPlayerBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        // Arguments are reordered to match the parent constructor; for example slot 2, the detail
        // controller, comes first and the pager from slot 1 comes fifth.
        super(dataBindingComponent, root, 0
                , (DetailController) viewIdList[2]
                , (HXPlayerErrorView) viewIdList[3]
                , (ImageView) viewIdList[4]
                , (CusPauseAdView) viewIdList[5]
                , (ViewPager2) viewIdList[1]
                , (CornerAdView) viewIdList[6]
        );
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewObj) {
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((PlayLetViewModel) viewObj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are tracked, so this returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
