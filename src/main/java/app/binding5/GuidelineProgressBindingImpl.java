/*
 * Concrete binding for the guideline-and-progress layout. A static id-to-slot map tells
 * mapBindings where to store each view found under the root. The constructor casts slots 1 to 4
 * into the base fields and keeps slot 0 as the root layout. With no bindable variables,
 * executeBindings and hasPendingBindings only read and write a dirty flag.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.ViewIds;

public class GuidelineProgressBindingImpl extends GuidelineProgressBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (every bit set), becomes 1 when the constructor calls invalidateAll, and is
     * cleared to 0 by executeBindings. hasPendingBindings reports any nonzero value as pending.
     */
    public long dirtyFlags = -1L;

    public GuidelineProgressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots: index 0 for the root plus the four ids mapped in the
        // static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public GuidelineProgressBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] objects) {
        super(bindingComponent, root, 0, (Guideline) objects[1], (ImageView) objects[2],
                (ProgressBar) objects[3], (TextView) objects[4]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(ViewIds.progressGuideline, 1);
        viewIdMap.put(ViewIds.progressImage, 2);
        viewIdMap.put(ViewIds.progressBar, 3);
        viewIdMap.put(ViewIds.progressText, 4);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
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
