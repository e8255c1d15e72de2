/*
 * Binds a player layout to a PlayerViewModel's videoWidth and videoHeight LiveData and to an
 * OriginalPlayerView.PlayerControls listener. executeBindings registers both LiveData in
 * observation slots 0 and 1, unboxes their values (null becomes 0) and passes them to
 * TextureViewHelper.resize for the texture view. A later value change comes back through
 * onFieldChange, sets bit 1 or 2 and so triggers another resize. The two click handlers are
 * attached on a full invalidation and forward each click to the listener held at that moment.
 * dirtyFlags is shared by all of these and is only read or changed under the object's lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.drabevel.common.play.player.HXTextureView;
import com.drabevel.common.widget.HXPlayerErrorView;

import app.click.PositionClickListener;
import app.original.view.OriginalPlayerView;
import resources.IntConstants;
import resources.ViewIds;
import app.state.ObservableValue;
import app.video.TextureViewHelper;
import com.drabevel.module_original.viewmodel.OriginalViewModel;
import app.viewmodel.PlayerViewModel;

public class PlayerBindingImpl extends PlayerBinding implements PositionClickListener.Callback {

    public final View.OnClickListener clickErrorRetry;

    public final View.OnClickListener clickLock;

    /**
     * Bits: 1 is a videoWidth change, 2 a videoHeight change, 4 a new player state, 16 a new
     * listener and 32 a full invalidation. The mask 39 is 1, 2, 4 and 32 together, the set that
     * triggers a resize.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray idMap;

    public PlayerBindingImpl(DataBindingComponent component, View root) {
        // 6 slots, indices 0 to 5. idMap supplies only 4 and 5; the array constructor also reads 0
        // to 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, idMap));
    }

    static {
        SparseIntArray idMap2 = new SparseIntArray();
        idMap = idMap2;
        idMap2.put(ViewIds.playerProgress, 4);
        idMap.put(ViewIds.playerError, 5);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered from videoWidth and slot 1 the one from videoHeight,
        // matching the updateLiveDataRegistration calls in executeBindings.
        if (localFieldId == 0) {
            return onChangeVisible((ObservableValue<Integer>) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeProgress((ObservableValue<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisible(ObservableValue<Integer> object, int fieldId) {
        // Only a whole-object change (_all) counts; returning true tells the binding base that a
        // rebind is needed.
        if (fieldId != IntConstants._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeProgress(ObservableValue<Integer> object, int fieldId) {
        if (fieldId != IntConstants._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 16 triggers no work in executeBindings; the handlers read mListener at click time, so
     * the new listener is used from the next click on.
     */
    public void setListener(OriginalPlayerView.PlayerControls listener) {
        this.mListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        super.notifyPropertyChanged(IntConstants.listener);
        super.requestRebind();
    }

    public void setViewModel(OriginalViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Bit 4 makes the next executeBindings re-register the new state's LiveData and resize. It
     * notifies under the viewModel id because setVariable maps that id to this setter.
     */
    public void setPlayerState(PlayerViewModel viewModel) {
        this.mPlayerState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        super.notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        Integer valueOf;
        Integer valueOf2;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressValue = 0;
        LiveData progressData = null;
        PlayerViewModel mPlayerState2 = this.mPlayerState;
        LiveData visibleData = null;
        int visibleValue = 0;

        if ((39 & dirtyFlags) != 0) {

            // With no player state, both LiveData stay null. Registering null in slots 0 and 1
            // drops any earlier observation, and both sizes fall back to 0.
            if (mPlayerState2 != null) {
                visibleData = mPlayerState2.videoWidth;
                progressData = mPlayerState2.videoHeight;
            }

            updateLiveDataRegistration(0, visibleData);
            updateLiveDataRegistration(1, progressData);


            if (visibleData != null) {
                valueOf = (Integer) visibleData.getValue();
            } else {
                valueOf = null;
            }
            if (progressData != null) {
                valueOf2 = (Integer) progressData.getValue();
            } else {
                valueOf2 = null;
            }
            // safeUnbox maps null to 0; for example, a videoWidth with no value yet gives
            // resize(textureView, 0, height).
            visibleValue = ViewDataBinding.safeUnbox(valueOf);
            progressValue = ViewDataBinding.safeUnbox(valueOf2);
        }

        // Runs on a full invalidation, a new player state, or a width or height change; a listener
        // change alone (bit 16) skips it.
        if ((39 & dirtyFlags) != 0) {
            TextureViewHelper.resize(this.textureView, visibleValue, progressValue);
        }

        // Handlers are attached only on a full invalidation and stay attached afterwards.
        if ((dirtyFlags & 32) != 0) {
            this.pauseIcon.setOnClickListener(this.clickLock);
            this.lockIcon.setOnClickListener(this.clickErrorRetry);
        }

    }


    @Override
    public final void onItemClick(int callback, View view) {

        // Id 1 (clickErrorRetry, on lockIcon) calls showCoverAndHideLater and id 2 (clickLock, on
        // pauseIcon) calls togglePlayback; a null listener or any other id does nothing.
        switch (callback) {
            case 1:
                OriginalPlayerView.PlayerControls listener2 = this.mListener;
                if (listener2 != null) {
                    listener2.showCoverAndHideLater();
                    return;
                }
                return;
            case 2:
                OriginalPlayerView.PlayerControls listener3 = this.mListener;
                if (listener3 != null) {
                    listener3.togglePlayback();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // The viewModel id sets the PlayerViewModel and originalViewModel sets the
        // OriginalViewModel; unknown ids return false, and a wrong-typed value throws
        // ClassCastException.
        if (IntConstants.viewModel == variableId) {
            setPlayerState((PlayerViewModel) variable);
            return true;
        } else if (IntConstants.originalViewModel == variableId) {
            setViewModel((OriginalViewModel) variable);
            return true;
        } else if (IntConstants.listener != variableId) {
            return false;
        } else {
            setListener((OriginalPlayerView.PlayerControls) variable);
            return true;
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

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 32. Since 32 is in the 39 mask, the requested bind
            // both resizes and attaches the handlers.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }


    public PlayerBindingImpl(DataBindingComponent component, View root, Object[] objectArr) {

        // 2 is the number of observed fields (slots 0 and 1). Slots go to PlayerBinding's
        // parameters in its order: 5 is errorView, 4 progressView, 1 textureView, 3 pauseIcon and
        // 2 lockIcon; slot 0 is the root ConstraintLayout.
        super(component, root, 2, (HXPlayerErrorView) objectArr[5], (ProgressBar) objectArr[4], (HXTextureView) objectArr[1], (ImageView) objectArr[3], (ImageView) objectArr[2]);

        // Every bit is pending during construction; invalidateAll at the end replaces this with
        // 32.
        this.dirtyFlags = -1;

        ConstraintLayout constraintLayout = (ConstraintLayout) objectArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);

        this.textureView.setTag(null);
        this.pauseIcon.setTag(null);
        this.lockIcon.setTag(null);
        setRootTag(root);


        this.clickErrorRetry = new PositionClickListener(this, 1);
        this.clickLock = new PositionClickListener(this, 2);
        // Runs last so the handlers exist before the bind it requests attaches them.
        invalidateAll();
    }
}
