/*
 * Binds the live player layout: it sizes a texture view from two integer LiveData values of the
 * view model and routes taps on five views to an ad-actions listener. Setting the view model marks
 * a dirty bit and schedules a pass. Each pass re-reads both LiveData objects, registers observers
 * on them as local fields 0 and 1, unboxes their values and hands them to
 * TextureViewHelper.resize. When an observed value changes, onFieldChange maps the field to a
 * dirty bit and the base class schedules another pass. Taps go through numbered forwarders to
 * onItemClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.click.PositionClickListener;
import app.state.ObservableValue;
import app.res3.FlagConstants;
import app.res3.IdRes;
import com.drabevel.module_live.viewmodel.LiveViewModel;
import app.video.TextureViewHelper;

import com.drabevel.common.play.player.HXTextureView;
import com.drabevel.common.play.view.AdCountdownView;
import com.drabevel.common.widget.HXPlayerErrorView;
import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.lib_ad.widget.ads.CornerAdView;
import com.drabevel.module_live.media.HXLiveView;
import com.drabevel.module_live.media.LiveCastView;
import com.drabevel.module_live.media.LiveToastView;
import com.drabevel.module_live.media.LiveViewLand;
import com.drabevel.module_live.media.LiveViewPort;

public class LivePlayerBinding extends LivePlayerBinding2
        implements PositionClickListener.Callback {

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener2;

    /**
     * Twelve views found by ID fill slots 7 to 18; slots 1 to 6 and the root at 0 come from layout
     * tags, for the 19 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(IdRes.playerErrorView, 7);
        viewIdMap.put(IdRes.frameLayout, 8);
        viewIdMap.put(IdRes.cornerAdView, 9);
        viewIdMap.put(IdRes.liveCastView, 10);
        viewIdMap.put(IdRes.liveViewLand, 11);
        viewIdMap.put(IdRes.liveViewPort, 12);
        viewIdMap.put(IdRes.adCountdownView, 13);
        viewIdMap.put(IdRes.toolbar, 14);
        viewIdMap.put(IdRes.linearLayout, 15);
        viewIdMap.put(IdRes.relativeLayout, 16);
        viewIdMap.put(IdRes.liveToastView, 17);
        viewIdMap.put(IdRes.progressBar, 18);
    }

    public LivePlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }

    public LivePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two LiveData registrations in executeBindings
        // and the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AdCountdownView) bindings[13]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (HXRelativeLayout) bindings[16]
                , (LiveCastView) bindings[10]
                , (CornerAdView) bindings[9]
                , (ProgressBar) bindings[18]
                , (HXTextureView) bindings[1]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[3]
                , (HXPlayerErrorView) bindings[7]
                , (LiveViewLand) bindings[11]
                , (LiveViewPort) bindings[12]
                , (LiveToastView) bindings[17]
                , (Toolbar) bindings[14]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
        );
        // Clears the binding tags on the six views found by tag; the root's tag is cleared just
        // below.
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.textureView.setTag(null);
        this.coverIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.logoIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener5 = new PositionClickListener(this, 5);
        // Click routing by number: title 1 calls onDetail, cover icon 2 and subtitle 3 both call
        // onClose, icon view 4 calls onAction and logo icon 5 calls onSwitch.
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        clickListener4 = new PositionClickListener(this, 4);
        clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Handles local field 1, the secondary LiveData. Only a whole-value notification marks 0x2 and
     * returns true, which makes the base class schedule a rebind; any other field ID is ignored.
     */
    private boolean onStatusChanged(ObservableValue<Integer> LiveViewModel_status, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the primary LiveData, which maps to bit 0x1 in the same way.
     */
    private boolean onPlaybackChanged(ObservableValue<Integer> LiveViewModel_playback, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((LiveViewModel) variable);
        } else if (FlagConstants.listener == variableId) {
            setLiveListener((HXLiveView.AdActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLiveListener(HXLiveView.AdActions liveListener) {
        this.liveListener = liveListener;
        synchronized (this) {
            // 0x8 lies outside both masks tested in executeBindings, so the scheduled pass changes
            // no view; onItemClick reads this field at tap time, so taps use the new listener at
            // once.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(FlagConstants.listener);
        super.requestRebind();
    }
    public void setViewModel(LiveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside 0x17, so the next pass re-reads the new model's LiveData, moves the
            // observers onto it and resizes; it is outside 0x10, so the click forwarders are not
            // reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(FlagConstants.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ID is the index given to updateLiveDataRegistration: 0 for the primary
        // value, 1 for the secondary.
        switch (localFieldId) {
            case 0 :
                return onPlaybackChanged((ObservableValue<Integer>) object, fieldId);
            case 1 :
                return onStatusChanged((ObservableValue<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int primaryValue = 0;
        int secondaryValue = 0;
        LiveViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelPrimary = null;
        LiveData<Integer> viewModelSecondary = null;
        Integer viewModelPrimaryGetValue = null;
        Integer viewModelSecondaryGetValue = null;

        // 0x17 combines 0x1, 0x2, 0x4 and 0x10, so any value change, a view model change or a full
        // invalidation reaches here; a listener change (0x8) does not.
        if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    viewModelPrimary = viewModel.getPrimaryValue();
                    viewModelSecondary = viewModel.getSecondaryValue();
                }
                // Registration runs even when the LiveData is null, and passing null unregisters
                // that local field, so a replaced or cleared model stops triggering passes.
                updateLiveDataRegistration(0, viewModelPrimary);
                updateLiveDataRegistration(1, viewModelSecondary);

                if (viewModelPrimary != null) {
                    viewModelPrimaryGetValue = viewModelPrimary.getValue();
                }
                if (viewModelSecondary != null) {
                    viewModelSecondaryGetValue = viewModelSecondary.getValue();
                }

                // safeUnbox turns a missing value into 0; with no view model both values are 0, so
                // resize is called with 0 and 0.
                primaryValue = ViewDataBinding.safeUnbox(viewModelPrimaryGetValue);
                secondaryValue = ViewDataBinding.safeUnbox(viewModelSecondaryGetValue);
        }
        // Only a full invalidation attaches the five forwarders, and the constructor's
        // invalidateAll makes the first pass do it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleText.setOnClickListener(clickListener1);
            this.iconView.setOnClickListener(clickListener4);
            this.coverIcon.setOnClickListener(clickListener2);

            this.subtitleText.setOnClickListener(clickListener3);
            this.logoIcon.setOnClickListener(clickListener5);
        }

        // Guarded by the same mask as the reads above, so the resize only ever runs with the
        // values computed in this pass.
        if ((dirtyFlags & 0x17L) != 0) {
            TextureViewHelper.resize(textureView, primaryValue, secondaryValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1 : {
                HXLiveView.AdActions liveListener = this.liveListener;
                if (liveListener != null) {
                    liveListener.onDetail();
                }
                break;
            }
            case 5 : {
                HXLiveView.AdActions liveListener = this.liveListener;
                if (liveListener != null) {
                    liveListener.onSwitch();
                }
                break;
            }
            case 4 : {
                HXLiveView.AdActions liveListener = this.liveListener;
                if (liveListener != null) {
                    liveListener.onAction();
                }
                break;
            }
            case 3 : {
                HXLiveView.AdActions liveListener = this.liveListener;
                if (liveListener != null) {
                    liveListener.onClose();
                }
                break;
            }
            case 2 : {
                HXLiveView.AdActions liveListener = this.liveListener;
                if (liveListener != null) {
                    liveListener.onClose();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial mask with 0x10, which also matches 0x17, so the first
            // pass both resizes and wires the clicks.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag bits: 0x1 primary value, 0x2 secondary value, 0x4 view model, 0x8 listener, 0x10 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
