/*
 * Binds a quick-entry layout of three images and three clickable views to a QuickEntryHandler
 * presenter. The constructor locates views through mapBindings, creates three ClickDispatcher
 * listeners keyed by source ids 1 to 3, and schedules a full rebind. executeBindings then attaches
 * those listeners, and onItemClick turns a source id into one presenter call. Nothing is observed,
 * so the only rebind triggers are invalidateAll and setPresenter.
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
import app.ui.adapter.HomeTabFragment.QuickEntryHandler;
import app.viewmodel.ControlsViewModel;

public class ControlsBinding extends ImageGridBinding implements ClickDispatcher.ClickHandler {

    /**
     * Maps view ids to slots in the bindings array. The images are found by id at slots 4 to 6,
     * slots 1 to 3 are filled from layout tags, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
    viewIdMap.put(ViewIds.imageThree, 4);
    viewIdMap.put(ViewIds.imageTwo, 5);
    viewIdMap.put(ViewIds.imageOne, 6);
    }

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener clickListenerThree;
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;

    // 0x2: presenter, 0x4: full rebind
    public long dirtyFlags = -1;

    public ControlsBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 7 covers slot 0 for the root plus the six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    public ControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags that marked views for mapBindings are cleared here, and setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.viewOne.setTag(null);
        this.viewTwo.setTag(null);
        this.viewThree.setTag(null);
        setRootTag(root);
        // Each dispatcher carries this binding and a source id. onItemClick switches on that id,
        // so the ids here must match its cases.
        clickListenerThree = new ClickDispatcher(this, 3);
        clickListenerOne = new ClickDispatcher(this, 1);
        clickListenerTwo = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, so any pending
                // partial bits collapse into the single full-rebind bit.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((ControlsViewModel) variable);
        }
        else if (FlagIds.presenter == variableId) {
            setPresenter((QuickEntryHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ControlsViewModel ViewModel) {
        // Stores the view model without setting a dirty flag or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    public void setPresenter(QuickEntryHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Listeners need not be re-attached, because each dispatcher reads mPresenter at click
            // time; this flag only marks a pending rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FlagIds.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. The pairing is crossed: viewOne gets
        // source id 3 (following), viewTwo gets id 2 (history) and viewThree gets id 1 (popular).
        if ((dirtyFlags & 0x4L) != 0) {
            this.viewOne.setOnClickListener(clickListenerThree);

            this.viewTwo.setOnClickListener(clickListenerTwo);

            this.viewThree.setOnClickListener(clickListenerOne);
        }
    }

    @Override
    public final void onItemClick(int sourceId  , View callbackArg_0) {
        // Each case copies mPresenter into a local before the null check, so with no presenter set
        // a click does nothing. Ids other than 1 to 3 are ignored.
        switch(sourceId) {
            case 1 :
            {
                QuickEntryHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onPopularClick();
                }
                break;
            }
            case 2 :
            {
                QuickEntryHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onHistoryClick();
                }
                break;
            }
            case 3 :
            {
                QuickEntryHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onFollowingClick();
                }
                break;
            }
        }
    }
}
