/*
 * Concrete binding for a video task item. mapBindings locates ten views, nine of them by view ID
 * through sViewsWithIds, and this class passes nine to VideoTaskBaseBinding while keeping the
 * root. It binds no values: setTask only stores the model, onFieldChange never reports a change,
 * and executeBindings only clears the dirty flags, so nothing in this class writes to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.FlagConstants;
import app.resources.ViewResIds;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.lib_ucenter.page.task.VideoTaskModel;

public class VideoTaskItemBinding extends VideoTaskBaseBinding {
    /**
     * Maps view IDs to slots 1 to 9 of the mapBindings array; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(ViewResIds.itemLayout, 1);
        sViewsWithIds.put(ViewResIds.divider, 2);
        sViewsWithIds.put(ViewResIds.coverImage, 3);
        sViewsWithIds.put(ViewResIds.statusText, 4);
        sViewsWithIds.put(ViewResIds.titleText, 5);
        sViewsWithIds.put(ViewResIds.thumbnailImage, 6);
        sViewsWithIds.put(ViewResIds.recyclerView, 7);
        sViewsWithIds.put(ViewResIds.playIcon, 8);
        sViewsWithIds.put(ViewResIds.timeText, 9);
    }

    public VideoTaskItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects ten views into the array whose indices the next constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public VideoTaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which matches onFieldChange never handling one.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (MatchWImageView) bindings[6], (ImageView) bindings[8], (RelativeLayout) bindings[1], (RecyclerView) bindings[7], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[4]
                , (View) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 2 as pending; executeBindings clears it without reading it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object value) {
        // Takes the value under the FlagConstants.viewModel id and stores it as the task; any
        // other id returns false.
        if (FlagConstants.viewModel == fieldId) {
            setTask((VideoTaskModel) value);
            return true;
        }
        return false;
    }

    /**
     * Stores the task without setting a dirty bit or requesting a rebind.
     */
    public void setTask(@Nullable VideoTaskModel Task) {
        this.task = Task;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int Parameter) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
