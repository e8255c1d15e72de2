/*
 * Binds the account deletion screen. It finds the views, attaches three click listeners on a full
 * rebind, and forwards each click to the presenter held in the inherited listener field. The
 * constructor maps the root into a nine-slot array, passes slots 1 to 8 to the superclass and
 * keeps slot 0 as the root layout. setPresenter and invalidateAll set dirty bits and request a
 * rebind, and executeBindings consumes those bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ui.click.ClickDispatcher;
import app.res.ResViewIds;
import app.res.ResIf;

import com.drabevel.module_me.page.setting.account.AccountDeleteActivity;
import com.drabevel.module_me.page.setting.account.AccountDeleteViewModel;

public class AccountDeleteBinding2 extends AccountDeleteBinding implements ClickDispatcher.ClickHandler {

    /**
     * Views found by id land in slots 4 to 8 of the array that mapBindings builds. Slots 0 to 3
     * are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResViewIds.accountDeleteText, 4);
        sViewsWithIds.put(ResViewIds.accountDeleteLineOne, 5);
        sViewsWithIds.put(ResViewIds.accountDeleteLineTwo, 6);
        sViewsWithIds.put(ResViewIds.accountDeleteNotice, 7);
        sViewsWithIds.put(ResViewIds.accountDeleteCheck, 8);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener presenterClickListener;
    public final View.OnClickListener viewModelClickListener;
    public final View.OnClickListener closeClickListener;

    public AccountDeleteBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public AccountDeleteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CheckBox) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (View) bindings[6]
            , (View) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstView.setTag(null);
        setRootTag(root);
        // listeners
        this.presenterClickListener = new ClickDispatcher(this, 3);
        this.viewModelClickListener = new ClickDispatcher(this, 1);
        this.closeClickListener = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPresenter(AccountDeleteActivity.ClickHandler presenter) {
        this.listener = presenter;
        synchronized(this) {
            // Bit 0x2 marks the presenter as changed, but executeBindings acts only on 0x4, so
            // this rebind reattaches nothing. The new presenter still takes effect because
            // onItemClick reads listener on every click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ResIf.presenter);
        super.requestRebind();
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    public void setViewModel(AccountDeleteViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (ResIf.viewModel == variableId) {
            setViewModel((AccountDeleteViewModel) variable);
        }
        else if (ResIf.presenter == variableId) {
            setPresenter((AccountDeleteActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a bit set by another thread during
        // binding survives for the next pass. For example, construction leaves 0x4, setPresenter
        // makes it 0x6, and this pass sees bit 0x4 and attaches all three listeners.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(this.presenterClickListener);
            this.secondText.setOnClickListener(this.closeClickListener);
            this.firstView.setOnClickListener(this.viewModelClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // Copies the field into a local so the null check and the call see the same
                // presenter.
                AccountDeleteActivity.ClickHandler presenter = listener;
                if (presenter != null) {
                    presenter.finishActivity();
                }
                break;
            }
            case 2: {
                AccountDeleteActivity.ClickHandler presenter = listener;
                if (presenter != null) {
                    presenter.openTerms();
                }
                break;
            }
            case 3: {
                AccountDeleteActivity.ClickHandler presenter = listener;
                if (presenter != null) {
                    presenter.deleteAccount();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
