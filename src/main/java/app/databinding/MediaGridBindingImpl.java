/*
 * Binds a grid section layout. It maps the root and the layout_drama_grid view into the base
 * fields, then on each full rebind attaches a click callback to the section root. Dirty bits live
 * in mDirtyFlags under the instance lock: 0x2 marks a new listener and 0x4 a full invalidation,
 * and only 0x4 makes executeBindings attach the callback. A click on the root goes through
 * PositionClickListener to onItemClick, which calls dismiss on whichever DismissInvoker is current
 * at click time, so swapping the listener needs no rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

import com.drabevel.module_detail.media.VarietyEpisodeView;

public class MediaGridBindingImpl extends MediaGridBinding  implements PositionClickListener.Callback {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is always the root, so the grid view
     * takes slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_drama_grid, 1);
    }
    @NonNull
    public final android.view.View.OnClickListener mCallback2;

    public MediaGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 2 covers the root at index 0 and the single id-mapped view at index 1; no
        // included layouts are passed, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public MediaGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag mapBindings used to locate the root, before setRootTag records this
        // binding on the root view.
        this.sectionRoot.setTag(null);
        setRootTag(root);
        // Id 1 is the only callback id in this class, which is why onItemClick never needs to read
        // sourceId.
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so after this call only the full-rebind bit 0x4 is
                // pending and the next executeBindings reattaches the click callback.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the two declared variables; a value of the wrong
        // type for a known id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        }
        else if (BR.mediaListener == variableId) {
            setMediaListener((VarietyEpisodeView.DismissInvoker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.detail.viewmodel.DetailViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, since nothing in
        // executeBindings reads it.
        this.viewModel = ViewModel;
    }
    public void setMediaListener(@Nullable VarietyEpisodeView.DismissInvoker MediaListener) {
        this.mediaListener = MediaListener;
        synchronized(this) {
            // Bit 0x2 records the listener change, but executeBindings never tests it, because
            // onItemClick reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mediaListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observables are registered and there is never a change
        // to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.sectionRoot.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mediaListener
        VarietyEpisodeView.DismissInvoker mediaListener = this.mediaListener;
        // mediaListener != null
        boolean mediaListenerJavaLangObjectNull = false;



        // The field is read once into a local, so a concurrent setMediaListener(null) between the
        // null check and the call cannot cause a NullPointerException; with no listener the click
        // does nothing.
        mediaListenerJavaLangObjectNull = (mediaListener) != (null);
        if (mediaListenerJavaLangObjectNull) {


            mediaListener.dismiss();
        }
    }
    // dirty flags of pending bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
