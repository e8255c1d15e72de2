/*
 * Binds the video center controls. Each of three image views gets a click listener carrying its
 * own callback id, and onItemClick maps that id to a call on the playback controls listener.
 * setPlayerListener stores the listener and the click handler reads it at click time, so
 * executeBindings attaches the three click listeners only once, on the 0x4 full-invalidation bit;
 * 0x2 marks a listener change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.PositionClickListener;
import app.detail.BR;
import app.detail.viewmodel.DetailViewModel;
import com.drabevel.module_detail.media.VODCenterControlView;

public class VODCenterControlBinding extends AbstractVodCenterControlBinding implements PositionClickListener.Callback {

    public final View.OnClickListener forwardClickListener;
    public final View.OnClickListener rewindClickListener;
    public final View.OnClickListener playClickListener;

    /**
     * Null id table: all four views, indexes 0 to 3, are found through their binding tags.
     */
    public static final SparseIntArray viewIdsByIndex = null;

    public final ConstraintLayout controlLayout;

    public VODCenterControlBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout and three icons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdsByIndex));
    }

    public VODCenterControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        playIcon.setTag(null);
        pauseIcon.setTag(null);
        nextIcon.setTag(null);
        controlLayout = (ConstraintLayout) bindings[0];
        controlLayout.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 pick the branch taken in onItemClick.
        playClickListener = new PositionClickListener(this, 3);
        forwardClickListener = new PositionClickListener(this, 1);
        rewindClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 here makes the first bind attach all three click listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else if (BR.listener == variableId) {
            setPlayerListener((VODCenterControlView.PlaybackControls) variable);
        } else {
            // Unknown ids return false so the caller can see the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlayerListener(VODCenterControlView.PlaybackControls playerListener) {
        this.mListener = playerListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Stored without a dirty flag or rebind request; executeBindings does not read it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // playIcon gets id 1, pauseIcon id 2 and nextIcon id 3. Attaching them only on full
        // invalidation is enough, since the listener objects are final.
        if ((dirtyFlags & 0x4L) != 0) {
            this.playIcon.setOnClickListener(forwardClickListener);
            this.pauseIcon.setOnClickListener(rewindClickListener);
            this.nextIcon.setOnClickListener(playClickListener);
        }
    }

    @Override
    public final void onItemClick(int _internal_callback_id, View callbackArg_0) {
        // Id 1 seeks backward, 2 toggles play and pause, and 3 seeks forward. Each case reads the
        // listener into a local and does nothing when it is null, for example before
        // setPlayerListener has run.
        switch (_internal_callback_id) {
            case 1: {
                VODCenterControlView.PlaybackControls listener = this.mListener;
                if (listener != null) {
                    listener.seekBackward();
                }
                break;
            }
            case 2: {
                VODCenterControlView.PlaybackControls listener = this.mListener;
                if (listener != null) {
                    listener.togglePlayPause();
                }
                break;
            }
            case 3: {
                VODCenterControlView.PlaybackControls listener = this.mListener;
                if (listener != null) {
                    listener.seekForward();
                }
            }
        }
    }
}
