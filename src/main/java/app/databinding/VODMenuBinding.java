/*
 * Binds the playback menu layout. Two click listeners with callback ids 1 and 2 go on the divider
 * and the title view, and onItemClick turns each id into a call on the menu actions listener.
 * setMenuListener stores the listener and the click handler reads it at click time, so
 * executeBindings attaches the click listeners only once, on the 0x4 full-invalidation bit. 0x2
 * marks a listener change, and the view model setter marks nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;
import com.drabevel.common.widget.CustomSwitchButton;
import com.drabevel.module_detail.media.VODMenuView;

public class VODMenuBinding extends VODMenuBaseBinding implements PositionClickListener.Callback {

    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener firstClickListener;

    /**
     * Indexes 3 to 5 come from view ids; 0 to 2 (the root layout, the divider and the title view)
     * come from binding tags.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        viewIdsByIndex.put(R.id.labelView, 3);
        viewIdsByIndex.put(R.id.switchButton, 4);
        viewIdsByIndex.put(R.id.valueView, 5);
    }

    public final ConstraintLayout rootLayout;

    public VODMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdsByIndex));
    }

    public VODMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order: title view at index 2,
        // switch 4, label 3, value 5 and divider 1.
        super(bindingComponent, root, 0, (TextView) bindings[2], (CustomSwitchButton) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[1]);
        titleView.setTag(null);
        divider.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Id 1 toggles auto-skip and id 2 opens the login dialog in onItemClick.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 here makes the first bind attach both click listeners.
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
            setMenuListener((VODMenuView.MenuActions) variable);
        } else {
            // Unknown ids return false so the caller can see the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenuListener(VODMenuView.MenuActions menuListener) {
        this.menuListener = menuListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Stored without a dirty flag or rebind request; executeBindings does not read it.
        this.viewModel = viewModel;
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
        // The title view gets id 2 and the divider id 1; the listeners are final, so attaching
        // them on the full-invalidation bit alone is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleView.setOnClickListener(secondClickListener);
            this.divider.setOnClickListener(firstClickListener);
        }
    }

    @Override
    public final void onItemClick(int _internal_callback_id, View callbackArg_0) {
        // Each case reads the listener into a local once, and a null listener makes the click do
        // nothing.
        switch (_internal_callback_id) {
            case 1: {
                VODMenuView.MenuActions menuListener = this.menuListener;
                if (menuListener != null) {
                    menuListener.toggleAutoSkip();
                }
                break;
            }
            case 2: {
                VODMenuView.MenuActions menuListener = this.menuListener;
                if (menuListener != null) {
                    menuListener.openLoginDialog();
                }
            }
        }
    }
}
