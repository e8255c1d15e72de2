/*
 * Binds the launcher screen's views to a loading view model and a click-action listener. The
 * setters and the observed loading LiveData only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them under the object's lock, and
 * reads the loading flag to choose the secondary button's text and the primary button's
 * visibility. Three PositionClickListener instances send taps back through onItemClick to the
 * listener, each identified by its position number.
 */
package app.launcher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.state.ObservableValue;
import app.viewmodel2.LoadingViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.phone.page.HXLauncherActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.click.PositionClickListener;
import app.res4.StringIds;
import app.res4.ViewIds;

public class LauncherActivityBinding extends LauncherActivityBindingBase implements PositionClickListener.Callback {
    /**
     * Maps the ids of the views found by id to their slots (4, 5, 6) in the seven-entry array that
     * mapBindings fills, which the three-argument constructor then reads by index.
     */
    public static final SparseIntArray sViewIds;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final ConstraintLayout constraintLayout;
    /**
     * Bit set of pending work: 1 means the loading LiveData changed, 2 the view model was
     * replaced, 4 the listener was replaced, and 8 a full rebind; the constructor's invalidateAll
     * replaces the starting -1 with 8.
     */
    public long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.ivBottom, 4);
        sViewIds.put(ViewIds.ivIcon, 5);
        sViewIds.put(ViewIds.ivBadge, 6);
    }

    public LauncherActivityBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots match the highest index the other constructor reads, args[0] through
        // args[6].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)sViewIds));
    }

    public final boolean onChangeViewModelLoading(ObservableValue<Boolean> identifier, int fieldId) {
        // Only field id 0 marks the loading bit; returning true tells the binding base to schedule
        // a rebind, while false leaves things unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setListener(HXLauncherActivity.LauncherActions launcherActions) {
        this.listener = launcherActions;
        // The lock guards dirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        // 3 is the id that setVariable maps to the listener; 15, used in setViewModel, is the view
        // model's id.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(LoadingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // Local field 0 is the slot where executeBindings registers the loading LiveData, so
            // changes to it arrive here.
            case 0:
                return this.onChangeViewModelLoading((ObservableValue)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and zeroing the flags in one locked step means flags set during the
        // rest of this pass stay for the next rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Initial values, replaced below when the loading state is rebound
        String btnSecondaryTextValue = null;
        int loadingStatus = View.VISIBLE;
        LoadingViewModel viewModel = this.viewModel;

        // The mask 0xb covers bits 1, 2 and 8, so the loading state is re-read when it changes,
        // when the view model changes, or on a full rebind; bit 4 alone skips it.
        long dirty = dirtyFlags & 0xbL;
        if (dirty != 0L) {
            LiveData loadingState = null;
            boolean safeUnbox = false;
            if (viewModel != null) {
                loadingState = viewModel.getLoadingState();
            }
            // Registering even a null LiveData replaces whatever slot 0 observed before, so a
            // replaced view model's LiveData stops driving this binding.
            super.updateLiveDataRegistration(0, loadingState);
            if (loadingState != null) {
                // safeUnbox turns a null value into false. For example, a null view model or an
                // unset value shows idleText and leaves btnPrimary VISIBLE, while true shows
                // loadingText and hides the button with GONE.
                safeUnbox = ViewDataBinding.safeUnbox((Boolean) loadingState.getValue());
            }

            // Record which branch of the loading state was taken
            if (dirty != 0L) {
                if (safeUnbox) {
                    dirtyFlags |= 0x80L | 0x20L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x10L;
                }
            }
            // change button secondary text depending on the safeUnbox value
            btnSecondaryTextValue = this.btnSecondary.getResources().getString(safeUnbox ? StringIds.loadingText : StringIds.idleText);

            // hide the primary button while loading
            if (safeUnbox) {
                loadingStatus = View.GONE;
            }
        }

        // Click listeners are attached only on a full rebind (bit 8), which the constructor
        // triggers once.
        dirty = dirtyFlags & 8L;
        if (dirty != 0L) {
            this.ivTop.setOnClickListener(mCallback1);
            this.btnPrimary.setOnClickListener(mCallback3);
            this.btnSecondary.setOnClickListener(mCallback2);
        }

        // apply primary button visibility and secondary button text
        dirty = dirtyFlags & 0xbL;
        // This uses the same mask as the read above, so these writes happen only when
        // loadingStatus and btnSecondaryTextValue were just recomputed.
        if (dirty != 0L) {
            btnPrimary.setVisibility(loadingStatus);
            TextViewBindingAdapter.setText(this.btnSecondary, btnSecondaryTextValue);
        }
    }

    @Override
    public final void onItemClick(int source, View view) {
        HXLauncherActivity.LauncherActions actions;
        // Positions come from the constructor's listeners: 1 is ivTop (skip), 2 is btnSecondary
        // (sign up) and 3 is btnPrimary (login); a tap with no listener set does nothing.
        switch(source) {
            case 1:
                actions = this.listener;
                if (actions != null) {
                    actions.onSkipClick();
                }
                break;
            case 2:
                actions = this.listener;
                if (actions != null) {
                    actions.onSignUpClick();
                }
                break;
            case 3:
                actions = this.listener;
                if (actions != null) {
                    actions.onLoginClick();
                }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id other than 15 or 3, so the caller knows the variable does not
        // belong to this layout.
        boolean handled = true;
        if (15 == variableId) {
            this.setViewModel((LoadingViewModel)value);
        } else if (3 == variableId) {
            this.setListener((HXLauncherActivity.LauncherActions)value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this)  {
            // True while any setter, field change or invalidateAll has marked work that
            // executeBindings has not yet consumed.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this)  {
            // Assigns rather than ORs: 8 alone makes executeBindings redo the loading state and
            // reattach the click listeners.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    public LauncherActivityBinding(DataBindingComponent bindingComponent, View view, Object[] args) {
        // Passes 1 as the local field count, the single observable slot used for the loading
        // LiveData; args slot 1 goes to ivTop, 3 to btnPrimary and 2 to btnSecondary.
        super((Object)bindingComponent, view, 1, (ImageView)args[1], (ImageView)args[4], (HXRoundTextView)args[3], (ImageView)args[5], (HXRoundTextView)args[2], (ImageView)args[6]);
        // Tags are cleared once the views have been mapped, and the root then receives its binding
        // tag through setRootTag.
        this.ivTop.setTag(null);
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.constraintLayout = (ConstraintLayout)args[0];
        this.constraintLayout.setTag(null);
        super.setRootTag(view);
        // Each listener carries the position that onItemClick switches on.
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Queues the first full rebind, so the click listeners and the initial text and visibility
        // are applied.
        invalidateAll();
    }
}
