/*
 * Binds an introduction panel whose one behaviour is a click target: the title view's listener
 * calls the presenter's resetFlag through onItemClick. There are no observable fields, so
 * executeBindings attaches that listener only on a full rebind (bit 0x4). setPresenter marks bit
 * 0x2 and requests a pass, and setViewModel only stores the reference. The presenter is looked up
 * when the click happens, not when the listener is attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.IntroductionView;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

public class IntroductionBinding2 extends IntroductionBinding implements PositionClickListener.Callback {

    /**
     * Created with source id 1 and attached to title on a full rebind.
     */
    public final View.OnClickListener mCallback17;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {

        viewIds.put(R.id.introBadgeText, 2);

        viewIds.put(R.id.introNameText, 3);

        viewIds.put(R.id.introScrollView, 4);

        viewIds.put(R.id.introContentLayout, 5);

        viewIds.put(R.id.introHeaderLayout, 6);

        viewIds.put(R.id.introInfoText, 7);

        viewIds.put(R.id.introDescText, 8);

        viewIds.put(R.id.introAdView, 9);

    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public IntroductionBinding2(DataBindingComponent bindingComponent, View root) {

        // Array size 10 covers slots 0 to 9: the root layout at 0, a TextView at 1 and the eight
        // views listed in viewIds at 2 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));

    }

    public IntroductionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observable slots; onFieldChange returns false for every id.
        super(bindingComponent, root, 0

                , (CommonAdView) bindings[9]

                , (LinearLayout) bindings[5]

                , (ScrollView) bindings[4]

                , (TextView) bindings[1]

                , (RelativeLayout) bindings[6]

                , (TextView) bindings[7]

                , (TextView) bindings[8]

                , (TextView) bindings[3]

                , (HXRoundTextView) bindings[2]

        );

        this.title.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        this.mCallback17 = new PositionClickListener(this, 1);

        // Runs after mCallback17 is assigned so the first pass can attach it.
        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            // Only bit 0x4 is tested in executeBindings; 0x2 from setPresenter just keeps
            // hasPendingBindings true until the next pass clears it.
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

        // Ids other than the view model and presenter return false and store nothing.
        boolean variableSet = true;

        if (BR.viewModel == variableId) {

            setViewModel((DetailViewModel) variable);

        } else if (BR.presenter == variableId) {

            setPresenter((IntroductionView.HideAction) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setPresenter(IntroductionView.HideAction Presenter) {

        this.mediaListener = Presenter;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.presenter);

        super.requestRebind();

    }

    public void setViewModel(DetailViewModel ViewModel) {

        // Stores the reference only, with no dirty bit or rebind request.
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

            // Takes and clears the flags under the lock, so bits set during this pass start a new
            // one.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.title.setOnClickListener(this.mCallback17);

        }

    }

    @Override

    public final void onItemClick(int sourceId, View callbackArg_0) {

        // sourceId is not checked because only one listener exists; a null presenter makes the
        // click do nothing.
        IntroductionView.HideAction presenter = this.mediaListener;

        if (presenter != null) {

            presenter.resetFlag();

        }

    }

}
