/*
 * Binds a series grid section: the root and the layout_series_grid RecyclerView are mapped into
 * the base fields, and a full rebind attaches a click callback to the section root. mDirtyFlags,
 * guarded by the instance lock, uses 0x2 for a new listener and 0x4 for a full invalidation, and
 * executeBindings acts on 0x4 only. A root click runs through PositionClickListener into
 * onItemClick, which calls dismiss on the DramaEpisodeView.DismissInvoker current at that moment,
 * so changing the listener takes effect without a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

import com.drabevel.module_detail.media.DramaEpisodeView;

public class MediaSectionBindingImpl extends MediaSectionBinding  implements PositionClickListener.Callback {

    /**
     * The root occupies slot 0, so the series grid view is given slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_series_grid, 1);
    }
    @NonNull
    public final android.view.View.OnClickListener mCallback1;

    public MediaSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 2 entries, root and grid; no included layouts, so null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public MediaSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Removes the tag used to find the root while mapping, before setRootTag associates this
        // binding with the root.
        this.sectionRoot.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only one created here, so sourceId carries no extra information for
        // onItemClick.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than adds to, the pending bits, leaving 0x4 so the next pass
                // reattaches the click callback.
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
        // Returns false for any unrecognised id; a value of the wrong class for a known id throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        }
        else if (BR.mediaListener == variableId) {
            setMediaListener((DramaEpisodeView.DismissInvoker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.detail.viewmodel.DetailViewModel ViewModel) {
        // Sets the model with no dirty bit or rebind request, since executeBindings does not use
        // it.
        this.viewModel = ViewModel;
    }
    public void setMediaListener(@Nullable DramaEpisodeView.DismissInvoker MediaListener) {
        this.mediaListener = MediaListener;
        synchronized(this) {
            // Bit 0x2 records the change only; the view wiring does not depend on the listener
            // because onItemClick reads it lazily.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mediaListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps bits set during the pass for the
        // following one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.sectionRoot.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mediaListener
        DramaEpisodeView.DismissInvoker mediaListener = this.mediaListener;
        // mediaListener != null
        boolean mediaListenerJavaLangObjectNull = false;



        // Copying the field once prevents a NullPointerException if another thread clears it
        // between the check and the call; with no listener the click is dropped.
        mediaListenerJavaLangObjectNull = (mediaListener) != (null);
        if (mediaListenerJavaLangObjectNull) {


            mediaListener.dismiss();
        }
    }
    // dirty flags of pending bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
