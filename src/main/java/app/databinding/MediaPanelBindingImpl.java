/*
 * Binds a media panel layout to the base fields: the root ConstraintLayout and the rv_media_panel
 * RecyclerView. After a full invalidation, executeBindings attaches a click callback to the root.
 * A root click reaches onItemClick through PositionClickListener and calls dismiss on the
 * RateSelectView.DismissInvoker kept in the inherited mediaHandler field. Dirty bits sit in
 * mDirtyFlags under the instance lock: 0x2 for a listener change and 0x4 for a full invalidation,
 * and only 0x4 drives any view work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.PositionClickListener;
import app.detail.BR;
import com.drabevel.phone.R;

import com.drabevel.module_detail.media.RateSelectView;

public class MediaPanelBindingImpl extends ContainerBinding  implements PositionClickListener.Callback {

    /**
     * Slot 0 of the bindings array is the root, so the panel RecyclerView found by rv_media_panel
     * lands in slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_media_panel, 1);
    }
    @NonNull
    public final android.view.View.OnClickListener mCallback0;

    public MediaPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length, root plus one child; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public MediaPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Drops the tag that identified the root during mapping, then setRootTag stores this
        // binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // The only callback id this class creates is 1, so onItemClick can ignore sourceId.
        mCallback0 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4 alone, guaranteeing the next pass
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
        // Unknown ids return false; a mistyped value for a known id fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((app.detail.viewmodel.DetailViewModel) variable);
        }
        else if (BR.mediaListener == variableId) {
            setMediaListener((RateSelectView.DismissInvoker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.detail.viewmodel.DetailViewModel ViewModel) {
        // No dirty bit and no rebind request, because no view binding depends on the model.
        this.viewModel = ViewModel;
    }
    public void setMediaListener(@Nullable RateSelectView.DismissInvoker MediaListener) {
        // Stored in the inherited mediaHandler field, which onItemClick reads when a click
        // arrives.
        this.mediaHandler = MediaListener;
        synchronized(this) {
            // Bit 0x2 marks the change, but executeBindings acts only on 0x4, so a new listener
            // alters no views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mediaListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so updates made during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback0);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mediaListener
        RateSelectView.DismissInvoker mediaListener = this.mediaHandler;
        // mediaListener != null
        boolean mediaListenerJavaLangObjectNull = false;



        // A single read into a local guards against the field being set to null between the check
        // and the call; with no handler the click is ignored.
        mediaListenerJavaLangObjectNull = (mediaListener) != (null);
        if (mediaListenerJavaLangObjectNull) {


            mediaListener.dismiss();
        }
    }
    // dirty flags of pending bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
