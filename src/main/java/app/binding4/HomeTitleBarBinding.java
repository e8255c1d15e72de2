/*
 * Binds the home title bar's icons to a HomeTitleBar.ClickHandler through four ClickDispatcher
 * listeners, each created with its own label and this binding as the handler. A click on a wired
 * view comes back to onItemClick with that label, which picks the handler method and reads
 * titleListener at that moment. The listeners are attached on a full rebind, marked by bit 4 from
 * invalidateAll. setTitleListener sets bit 2 and requests a rebind, but because the handler is
 * read per click, changing it needs no reattachment. The view model is stored with no dirty bit.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ui.click.ClickDispatcher;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.viewmodel.ControlsViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_epg.view.HomeTitleBar;

public class HomeTitleBarBinding extends HomeTitleBinding implements ClickDispatcher.ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 5 and 6; the root and slots 1 to 4 are found by binding tag, which is why
        // those views have their tags cleared below.
        sViewsWithIds.put(ViewIds.titleSearchIcon, 5);
        sViewsWithIds.put(ViewIds.titleActionButton, 6);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener searchClickListener;
    public final View.OnClickListener homeClickListener;
    public final View.OnClickListener menuClickListener;
    public long mDirtyFlags = -1L;

    public HomeTitleBarBinding(DataBindingComponent dataBindingComponent, View root) {
        // Seven slots: the root at 0, four tagged views at 1 to 4 and the two id-mapped views at 5
        // and 6.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, null, sViewsWithIds));
    }

    public void setTitleListener(HomeTitleBar.ClickHandler titleListener) {
        this.titleListener = titleListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(FlagIds.listener);
        super.requestRebind();
    }

    public void setViewModel(ControlsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public HomeTitleBarBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        // The parent's order is back, search, home, action, divider, menu, so for example slot 4
        // becomes backIcon and slot 1 becomes divider.
        super(dataBindingComponent, root, 0
                , (ImageView) viewIdList[4]
                , (ImageView) viewIdList[5]
                , (ImageView) viewIdList[2]
                , (HXRoundTextView) viewIdList[6]
                , (View) viewIdList[1]
                , (ImageView) viewIdList[3]
        );
        this.backIcon.setTag(null);
        this.homeIcon.setTag(null);
        this.divider.setTag(null);
        this.menuIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each label selects an onItemClick case: 4 opens history, 2 search, 3 ranking and 1
        // messages.
        this.backClickListener = new ClickDispatcher(this, 4);
        this.searchClickListener = new ClickDispatcher(this, 2);
        this.homeClickListener = new ClickDispatcher(this, 3);
        this.menuClickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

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
        // Accepts the viewModel and listener ids; other ids return false.
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((ControlsViewModel) viewObj);
        } else if (FlagIds.listener == variableId) {
            setTitleListener((HomeTitleBar.ClickHandler) viewObj);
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
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 4L) != 0) {
            // The back icon reaches case 4 and the search icon case 2, while the home icon gets
            // the label-1 listener and the menu icon the label-3 listener.
            this.backIcon.setOnClickListener(this.backClickListener);
            this.searchIcon.setOnClickListener(this.searchClickListener);
            this.homeIcon.setOnClickListener(this.menuClickListener);
            this.menuIcon.setOnClickListener(this.homeClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceLabel, View view) {
        // A label without a case matches nothing and does nothing, and a null handler turns any
        // click into a no-op.
        switch (sourceLabel) {
            case 1:
                final HomeTitleBar.ClickHandler titleListener = this.titleListener;
                if (titleListener != null) {
                    titleListener.openMessages();
                }
                break;
            case 2:
                final HomeTitleBar.ClickHandler titleListener3 = this.titleListener;
                if (titleListener3 != null) {
                    titleListener3.openSearch();
                }
                break;
            case 3:
                final HomeTitleBar.ClickHandler titleListener1 = this.titleListener;
                if (titleListener1 != null) {
                    titleListener1.openRanking();
                }
                break;
            case 4:
                final HomeTitleBar.ClickHandler titleListener2 = this.titleListener;
                if (titleListener2 != null) {
                    titleListener2.openHistory();
                }
                break;
        }
    }
}
