/*
 * Binds a playback speed section: the root and the layout_speed RecyclerView are mapped into the
 * base fields, and after a full invalidation executeBindings attaches a click callback to the
 * section root. mDirtyFlags, guarded by the instance lock, uses 0x2 for a new listener and 0x4 for
 * a full invalidation, and only 0x4 causes view work. A root click travels through
 * PositionClickListener to onItemClick, which calls notifyDismiss on the DismissNotifier current
 * at that moment, so replacing the notifier needs no rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

import com.drabevel.module_detail.media.PlaybackSpeedView;

public class TrySectionBindingImpl extends TrySectionBinding  implements PositionClickListener.Callback {

    /**
     * The root is slot 0, so the speed list found by layout_speed goes in slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_speed, 1);
    }
    @NonNull
    public final android.view.View.OnClickListener mCallback3;

    public TrySectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 array entries for the root and the speed list; null for no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public TrySectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag the root carried for mapping, then setRootTag ties this binding to the
        // root view.
        this.sectionRoot.setTag(null);
        setRootTag(root);
        // This is the only callback, with id 1, so onItemClick has no need to check sourceId.
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4 alone, so the coming pass reattaches the click
                // callback.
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
        // Unknown variable ids return false; a wrongly typed value for a known id throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        }
        else if (BR.mediaListener == variableId) {
            setMediaListener((PlaybackSpeedView.DismissNotifier) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.detail.viewmodel.DetailViewModel ViewModel) {
        // Stores the model without a dirty bit or rebind, because no view binding reads it.
        this.viewModel = ViewModel;
    }
    public void setMediaListener(@Nullable PlaybackSpeedView.DismissNotifier MediaListener) {
        this.mediaListener = MediaListener;
        synchronized(this) {
            // Bit 0x2 notes the change, but executeBindings ignores it since the notifier is read
            // only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mediaListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock keeps bits set during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.sectionRoot.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mediaListener
        PlaybackSpeedView.DismissNotifier mediaListener = this.mediaListener;
        // mediaListener != null
        boolean mediaListenerJavaLangObjectNull = false;



        // Reading the field once into a local means a concurrent reset to null cannot cause a
        // NullPointerException between check and call; with no notifier the click is ignored.
        mediaListenerJavaLangObjectNull = (mediaListener) != (null);
        if (mediaListenerJavaLangObjectNull) {


            mediaListener.notifyDismiss();
        }
    }
    // dirty flags of pending bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
