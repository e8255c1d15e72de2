/*
 * Binds a title row with two click targets: tvTitle dispatches to the presenter's addFavorite and
 * button to its openDetail, both through onItemClick by source id. There are no observable fields,
 * so executeBindings only attaches the two listeners on a full rebind (bit 0x4). setPresenter
 * marks bit 0x2 and requests a pass, and setViewModel only stores the reference. The presenter is
 * read at click time, so changing it needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_detail.detail.DetailTitleView;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;
import app.detail.viewmodel.DetailViewModel;

public class DetailTitleBinding2 extends DetailTitleBinding implements PositionClickListener.Callback {

    /**
     * Source id 2, attached to tvTitle; onItemClick routes it to addFavorite.
     */
    public final View.OnClickListener mCallback34;

    /**
     * Source id 1, attached to button; onItemClick routes it to openDetail.
     */
    public final View.OnClickListener mCallback35;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.titleContainer, 3);

        viewIds.put(R.id.titleActionLayout, 4);

        viewIds.put(R.id.titleNameText, 5);

        viewIds.put(R.id.titleInfoText, 6);

        viewIds.put(R.id.titleDivider, 7);

        viewIds.put(R.id.titleExtraText, 8);

    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public DetailTitleBinding2(DataBindingComponent bindingComponent, View root) {

        // Array size 9 covers slots 0 to 8: the root layout at 0, the round text view at 1, a
        // TextView at 2 and the six views listed in viewIds at 3 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));

    }

    public DetailTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observable slots, which is why onFieldChange returns false for every id.
        super(bindingComponent, root, 0

                , (TextView) bindings[2]

                , (RelativeLayout) bindings[3]

                , (TextView) bindings[5]

                , (LinearLayout) bindings[4]

                , (TextView) bindings[6]

                , (View) bindings[7]

                , (TextView) bindings[8]

                , (HXRoundTextView) bindings[1]

        );

        this.tvTitle.setTag(null);

        this.button.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        this.mCallback34 = new PositionClickListener(this, 2);

        this.mCallback35 = new PositionClickListener(this, 1);

        // Runs after both callbacks are assigned, so the first pass started by bit 0x4 can attach
        // them.
        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x4 replaces pending bits; it is the only bit executeBindings tests.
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

            setPresenter((DetailTitleView.ActionHandler) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setPresenter(DetailTitleView.ActionHandler Presenter) {

        this.mediaListener = Presenter;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.presenter);

        super.requestRebind();

    }

    public void setViewModel(DetailViewModel ViewModel) {

        // Only stores the reference: no dirty bit is set and no pass is requested.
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

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.tvTitle.setOnClickListener(this.mCallback34);

            this.button.setOnClickListener(this.mCallback35);

        }

    }

    @Override

    public final void onItemClick(int sourceId, View callbackArg_0) {

        // sourceId tells which listener fired, 2 for tvTitle and 1 for button; any other id, or a
        // null presenter, does nothing.
        switch (sourceId) {

            case 2: {

                DetailTitleView.ActionHandler presenter = this.mediaListener;

                if (presenter != null) {

                    presenter.addFavorite();

                }

                break;

            }

            case 1: {

                DetailTitleView.ActionHandler presenter = this.mediaListener;

                if (presenter != null) {

                    presenter.openDetail();

                }

                break;

            }

        }

    }

}
