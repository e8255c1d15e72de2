/*
 * Binds a history toast whose title view, once clicked, calls track() on the stored tracker. The
 * array constructor clears the mapping tags, builds one PositionClickListener with label 1 that
 * calls back into onItemClick, and calls invalidateAll. executeBindings attaches that listener to
 * the title only when bit 4 from invalidateAll is present. A later setListener sets only bit 2,
 * which swaps the tracker that onItemClick reads without reattaching anything. The view model
 * setter just stores its value.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.click.PositionClickListener;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.viewmodel.ToastViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_epg.view.HistoryToastView;

public class HistoryToastBinding extends HistoryToastBinding2 implements PositionClickListener.Callback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Image and text are found by id into slots 2 and 3; the title in slot 1 and the root in
        // slot 0 are found by binding tag.
        sViewsWithIds.put(ViewIds.toastImage, 2);
        sViewsWithIds.put(ViewIds.toastText, 3);
    }

    /**
     * Built once per binding, so the same listener instance is attached on each full rebind.
     */
    public final View.OnClickListener clickHandler;
    public long mDirtyFlags = -1L;

    public HistoryToastBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, null, sViewsWithIds));
    }

    public void setListener(HistoryToastView.HistoryTracker toastInfo) {
        this.toastInfo = toastInfo;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(FlagIds.listener);
        super.requestRebind();
    }

    public void setViewModel(ToastViewModel listener) {
        this.listener = listener;
    }

    public HistoryToastBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        super(dataBindingComponent, root, 0
                , (HXRoundTextView) viewIdList[1]
                , (ConstraintLayout) viewIdList[0]
                , (ImageView) viewIdList[2]
                , (TextView) viewIdList[3]
        );
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created after the views are assigned; label 1 comes back as sourceLabel, which
        // onItemClick does not check.
        this.clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewObj) {
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((ToastViewModel) viewObj);
        } else if (FlagIds.listener == variableId) {
            setListener((HistoryToastView.HistoryTracker) viewObj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listener is attached only on a full rebind
        if ((dirtyFlags & 4L) != 0) {
            this.titleText.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final void onItemClick(int sourceLabel, View view) {
        // Read at click time, so whichever tracker is set when the user taps is used; a null
        // tracker makes the click do nothing.
        final HistoryToastView.HistoryTracker toastInfo = this.toastInfo;
        if (toastInfo != null) {
            toastInfo.track();
        }
    }
}
