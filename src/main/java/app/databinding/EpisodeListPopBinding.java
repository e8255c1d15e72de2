/*
 * Binds the episode list popup: six views are mapped, one click listener goes on the title text,
 * and a click resets the popup state through the listener variable. Dirty bit 0x2 marks a listener
 * change and 0x4 a full invalidation. executeBindings acts only on 0x4, because the click handler
 * reads the listener field when the click happens instead of capturing it at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;
import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.module_detail.detail.EpisodeListPopView;

public class EpisodeListPopBinding extends AbstractEpisodeListBinding implements PositionClickListener.Callback {

    public final View.OnClickListener clickListener;

    /**
     * Indexes 2 to 5 are found by view id; indexes 0 and 1 are found through their binding tags.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    static {
        viewIdsByIndex.put(R.id.contentLayout, 2);
        viewIdsByIndex.put(R.id.footerText, 3);
        viewIdsByIndex.put(R.id.countText, 4);
        viewIdsByIndex.put(R.id.recyclerView, 5);
    }

    public EpisodeListPopBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, one more than the highest index used, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdsByIndex));
    }

    public EpisodeListPopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[5], (TextView) bindings[3], (HXRelativeLayout) bindings[2], (TextView) bindings[4]);
        titleText.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        // Created with this binding as its callback and id 1; it is the only such listener here,
        // so onItemClick ignores the id.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit executeBindings checks, so setting it here makes the first bind
            // attach the click listener.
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
            setPopView((EpisodeListPopView.StateResetter) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPopView(EpisodeListPopView.StateResetter popView) {
        this.mListener = popView;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Stored without setting a dirty flag or requesting a rebind, and executeBindings never
        // reads it.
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
            // Copy and clear under the lock so a flag set during the bind survives for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Attaching on the full-invalidation bit alone is enough because the listener object is
        // final and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int _internal_callback_id, View callbackArg_0) {
        // Read into a local so the null check and the call use the same reference; a click before
        // setPopView does nothing.
        EpisodeListPopView.StateResetter listener = this.mListener;
        if (listener != null) {
            listener.resetFlag();
        }
    }
}
