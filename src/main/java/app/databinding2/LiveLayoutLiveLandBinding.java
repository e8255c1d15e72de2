/*
 * Fourteen control views are mapped by id into the base class, and five of them are wired to one
 * click handler. setVariable stores the view model and the click listener in base-class fields
 * without raising a dirty bit. Because the handler reads the listener only when a view is tapped,
 * a listener set after the first bind still gets taps. The constructor queues bit 0x1, and the
 * binding pass installs the handler only when that bit is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.module_live.media.LiveCenterControlView;
import com.drabevel.module_live.media.LiveViewLand;
import com.drabevel.module_live.viewmodel.LiveViewModel;

import app.res3.FlagConstants;
import app.res3.IdRes;

/**
 * Binding for the landscape live controls (live_layout_live_land); the views are driven by
 * LiveViewLand itself; the controls' taps go to the click variable (LiveViewLand.PlayerControls).
 */
public class LiveLayoutLiveLandBinding extends LiveControlBinding {
    /**
     * Indices 1 to 14 follow the order of the casts passed to the super constructor below; index 0
     * is the root, giving the size 15.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(IdRes.centerControl, 1);
        viewIdMap.put(IdRes.currentTimeText, 2);
        viewIdMap.put(IdRes.totalTimeText, 3);
        viewIdMap.put(IdRes.bottomBar, 4);
        viewIdMap.put(IdRes.progressContainer, 5);
        viewIdMap.put(IdRes.titleText, 6);
        viewIdMap.put(IdRes.controlRoot, 7);
        viewIdMap.put(IdRes.liveBadge, 8);
        viewIdMap.put(IdRes.fullscreenContainer, 9);
        viewIdMap.put(IdRes.bottomTime, 10);
        viewIdMap.put(IdRes.seekBar, 11);
        viewIdMap.put(IdRes.playButton, 12);
        viewIdMap.put(IdRes.muteContainer, 13);
        viewIdMap.put(IdRes.fullscreenIcon, 14);
    }

    /**
     * The all-ones start is replaced by 0x1, the only bit this class uses, when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public LiveLayoutLiveLandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    public LiveLayoutLiveLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LiveCenterControlView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (HXRelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (SeekBar) bindings[11]
                , (ImageButton) bindings[12]
                , (FrameLayout) bindings[13]
                , (ImageView) bindings[14]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (FlagConstants.viewModel == variableId) {
            this.viewModel = (LiveViewModel) variable;
        } else if (FlagConstants.click == variableId) {
            // Neither variable schedules a rebind; the listener is read at tap time, and this
            // class's binding pass does not read the view model.
            this.landListener = (LiveViewLand.PlayerControls) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirty & 0x1L) != 0) {
            // The controls' taps go to the listener read at tap time: play/pause, the lock, and
            // the channel and catch-up panels.
            View.OnClickListener click = v -> {
                // With no listener set, a tap does nothing.
                if (landListener == null) return;
                // Views are matched by identity. The play button toggles orientation, the
                // fullscreen icon toggles the controls lock, and the total-time text opens the DVR
                // player. The title and current-time texts reach the last branch and open the live
                // player.
                if (v == playButton) landListener.toggleOrientation();
                else if (v == fullscreenIcon) landListener.toggleControlsLock();
                else if (v == totalTimeText) landListener.showDvrPlayer();
                else landListener.showLivePlayer();
            };
            // One handler instance serves all five views; any other view gets no click handler
            // from this binding.
            playButton.setOnClickListener(click);
            fullscreenIcon.setOnClickListener(click);
            totalTimeText.setOnClickListener(click);
            titleText.setOnClickListener(click);
            currentTimeText.setOnClickListener(click);
        }
    }
}
