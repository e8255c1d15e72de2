/*
 * Concrete binding for the layout described by WebViewBinding. mapBindings walks the root and
 * fills a 9-slot array using the static id map. The constructor hands slots 1 to 8 to the base
 * class in its parameter order and keeps slot 0 as the ConstraintLayout root. No variables are
 * bound, so the dirty flag is the only changing state.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.ViewIds;

import com.drabevel.common.widget.LinearProgressBar;

public class LinearProgressBindingImpl extends WebViewBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public LinearProgressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    public LinearProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots are not passed in order: 7 becomes frameLayout, 8 progressBar, 3 view1, 4
        // imageView, 6 view2, 5 view3, 1 group and 2 textView.
        super(bindingComponent, root, 0, (FrameLayout) objects[7], (LinearProgressBar) objects[8], (View) objects[3], (ImageView) objects[4], (View) objects[6], (View) objects[5], (Group) objects[1], (TextView) objects[2]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each slot number here must agree with the index the constructor reads. If only one side
        // changes, a view lands in the wrong typed field and either the cast fails or the wrong
        // view is bound.
        viewIdMap.put(ViewIds.webGroup, 1);
        viewIdMap.put(ViewIds.webText, 2);
        viewIdMap.put(ViewIds.webFirstView, 3);
        viewIdMap.put(ViewIds.webImage, 4);
        viewIdMap.put(ViewIds.webThirdView, 5);
        viewIdMap.put(ViewIds.webSecondView, 6);
        viewIdMap.put(ViewIds.webFrame, 7);
        viewIdMap.put(ViewIds.webProgress, 8);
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
