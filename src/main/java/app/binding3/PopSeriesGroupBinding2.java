/*
 * Binds the series popup group layout: a root ConstraintLayout with a header image, a
 * RecyclerView, a title and a divider. setAdapter, setLayoutManager and setListener each store a
 * value, set their own dirty bit, notify observers and request a rebind. executeBindings then
 * takes and clears the bits under the lock and pushes the adapter and layout manager into the
 * list. On a full pass it also attaches the header click listener. A header tap goes through
 * onItemClick, which calls onDismissed on whatever CloseCallback is set at that moment.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;
import resources.ViewIds;

public class PopSeriesGroupBinding2 extends PopSeriesGroupBinding implements app.click.PositionClickListener.Callback {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The title and divider are found by id in slots 3 and 4. Slots 0 to 2 (root, header and
        // list) have no entry, and the constructor clears their tags.
        sViewsWithIds.put(ViewIds.seriesTitle, 3);
        sViewsWithIds.put(ViewIds.dividerView, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener mUtilSeriesClick;

    public PopSeriesGroupBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public PopSeriesGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.header.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // listeners
        mUtilSeriesClick = new app.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (IntConstants.item == variableId) {
            setItem((com.drabevel.module_original.viewmodel.OriginalViewModel) variable);
        }
        else if (IntConstants.adapter == variableId) {
            setAdapter((com.drabevel.module_original.adapter.PopSeriesGroupAdapter) variable);
        }
        else if (IntConstants.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (IntConstants.listener == variableId) {
            setListener((app.original.popup.OriginalSeriesPopup.CloseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(com.drabevel.module_original.adapter.PopSeriesGroupAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.adapter);
        super.requestRebind();
    }
    public void setItem(com.drabevel.module_original.viewmodel.OriginalViewModel Item) {
        // Stores the item in mViewModel without setting a dirty bit or requesting a rebind.
        this.mViewModel = Item;
    }
    public void setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.layoutManager);
        super.requestRebind();
    }
    public void setListener(app.original.popup.OriginalSeriesPopup.CloseCallback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IntConstants.listener);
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock means a setter that races with this pass
            // sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.drabevel.module_original.adapter.PopSeriesGroupAdapter adapter = this.mAdapter;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = this.mLayoutManager;
        // 0x12 means adapter or full rebind. Example: calling setAdapter and then setLayoutManager
        // before a pass leaves 0x6. Then 0x6 & 0x12 = 0x2 binds the adapter, 0x6 & 0x10 = 0 skips
        // the header listener, and 0x6 & 0x14 = 0x4 sets the layout manager.
        if ((dirtyFlags & 0x12L) != 0) {

            app.state.RecyclerViewBindings.bindAdapter(this.list, adapter);
        }
        // Only a full rebind, such as the one the constructor schedules, attaches the header
        // listener. The listener bit 0x8 leads to no view update because onItemClick reads
        // mListener at tap time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.header.setOnClickListener(mUtilSeriesClick);
        }
        // 0x14 means layoutManager or full rebind. On a full pass the adapter is bound before the
        // layout manager is set.
        if ((dirtyFlags & 0x14L) != 0) {

            this.list.setLayoutManager(layoutManager);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        app.original.popup.OriginalSeriesPopup.CloseCallback listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Without a callback, a header tap does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onDismissed();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: adapter
        0x4L: layoutManager
        0x8L: listener
        0x10L: full rebind
    flag mapping end*/
}
