/*
 * Concrete binding for the footer layout. mapBindings fills a 4-slot array from the root using the
 * static id map. The constructor passes those slots to LoadMoreFooterBinding, including slot 0 as
 * the inherited rootLayout field. No variables are bound, so only the dirty flag changes.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.ViewIds;

public class RelativeProgressBindingImpl extends LoadMoreFooterBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public RelativeProgressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, viewIdMap));
    }

    public RelativeProgressBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[1], (ProgressBar) objects[2],
                (LinearLayout) objects[3], (RelativeLayout) objects[0]);
        // Uses the inherited rootLayout, which the super call has just set from slot 0; this class
        // keeps no root field of its own.
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(ViewIds.footerText, 1);
        viewIdMap.put(ViewIds.footerProgress, 2);
        viewIdMap.put(ViewIds.footerContent, 3);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from construction, because invalidateAll sets the flag to 1, until
        // executeBindings clears it to 0.
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
