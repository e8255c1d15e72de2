/*
 * Binds a list panel in which a click anywhere on the root layout calls the presenter's dismiss
 * through onItemClick. Nothing is observed: a full rebind (bit 0x4) attaches the root listener,
 * setPresenter marks bit 0x2 and requests a pass, and setViewModel only stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.SubtitleListView;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

public class MediaBinding extends MediaBaseBinding implements PositionClickListener.Callback {

    /**
     * Created with source id 1 and attached to rootLayout on a full rebind.
     */
    public final View.OnClickListener mCallback16;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.mediaFooterText, 1);

        viewIds.put(R.id.mediaRecyclerView, 2);

        viewIds.put(R.id.mediaTitleText, 3);

    }

    public long dirtyFlags = -1;

    public MediaBinding(DataBindingComponent bindingComponent, View root) {

        // Array size 4: rootLayout at 0, then footer text, RecyclerView and title text at 1 to 3
        // as listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));

    }

    public MediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot order differs from parameter order: the title text comes from index 3 and the
        // footer text from index 1.
        super(bindingComponent, root, 0

                , (AppCompatTextView) bindings[3]

                , (ConstraintLayout) bindings[0]

                , (RecyclerView) bindings[2]

                , (AppCompatTextView) bindings[1]

        );

        this.rootLayout.setTag(null);

        setRootTag(root);

        this.mCallback16 = new PositionClickListener(this, 1);

        // Runs after mCallback16 is assigned so the first pass can attach it.
        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Replaces pending bits with 0x4, the only bit executeBindings acts on.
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

        } else if (BR.presenter == variableId) {

            setPresenter((SubtitleListView.DismissAction) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setPresenter(SubtitleListView.DismissAction Presenter) {

        this.presenter = Presenter;

        synchronized (this) {

            // 0x2 is not tested in executeBindings; dismiss reads presenter when the click
            // happens, so the pass only clears the bit.
            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.presenter);

        super.requestRebind();

    }

    public void setViewModel(DetailViewModel ViewModel) {

        this.viewModel = ViewModel;

    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                return false;

        }

        return false;

    }

    @Override

    public void executeBindings() {

        long dirtyFlags = 0;

        // Flags are copied and cleared under the lock, so bits set during the pass trigger another
        // one.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.mCallback16);

        }

    }

    @Override

    public final void onItemClick(int sourceId, View callbackArg_0) {

        // One read of presenter is both checked and used; a null presenter turns the click into a
        // no-op.
        SubtitleListView.DismissAction presenter = this.presenter;

        if (presenter != null) {

            presenter.dismiss();

        }

    }

}
