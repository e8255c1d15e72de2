/*
 * Binds a page layout with a RelativeLayout root, a header, a scrolling content list, action and
 * tip areas, an ad view and an error view, and accepts a SearchViewModel as its only variable. The
 * constructor maps 17 view slots, passes 16 of them to the parent in the parent's parameter order,
 * keeps slot 0 as the root and schedules an initial rebind. The view model is stored but never
 * written into views: executeBindings only clears the dirty flag, and setting the variable marks
 * nothing dirty.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.search.SearchViewModel;

import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.lib_ucenter.view.ErrorView;

public class AdPageBinding extends ContentBinding {
    /**
     * View id to slot index for mapBindings; slots 1 to 16 are cast and handed to the parent
     * constructor, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds.headerLayout, 1);
        sViewsWithIds.put(ViewIds.headerImage, 2);
        sViewsWithIds.put(ViewIds.headerText, 3);
        sViewsWithIds.put(ViewIds.headerDivider, 4);
        sViewsWithIds.put(ViewIds.nestedScrollView, 5);
        sViewsWithIds.put(ViewIds.contentLayout, 6);
        sViewsWithIds.put(ViewIds.coverImage, 7);
        sViewsWithIds.put(ViewIds.overlayImage, 8);
        sViewsWithIds.put(ViewIds.contentList, 9);
        sViewsWithIds.put(ViewIds.contentAdView, 10);
        sViewsWithIds.put(ViewIds.actionLayout, 11);
        sViewsWithIds.put(ViewIds.actionImage, 12);
        sViewsWithIds.put(ViewIds.tipLayout, 13);
        sViewsWithIds.put(ViewIds.tipImage, 14);
        sViewsWithIds.put(ViewIds.tipText, 15);
        sViewsWithIds.put(ViewIds.pageErrorView, 16);
    }

    public AdPageBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: index 0 for the root plus the 16 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    public AdPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: the ad view comes first
        // from slot 10 and the header divider last from slot 4. Reordering them would put views in
        // the wrong fields or throw ClassCastException.
        super(bindingComponent, root, 0
                , (CommonAdView) bindings[10]
                , (ImageView) bindings[2]
                , (ImageView) bindings[14]
                , (TextView) bindings[15]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[13]
                , (ErrorView) bindings[16]
                , (RelativeLayout) bindings[11]
                , (RecyclerView) bindings[9]
                , (NestedScrollView) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view reads a variable, so a pass only clears the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting a nonzero flag makes hasPendingBindings report pending work until executeBindings runs.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field is registered and
        // no change ever marks this binding dirty.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    /**
     * Stores the view model in the parent's field without setting a dirty bit or requesting a
     * rebind, because executeBindings reads nothing from it.
     */
    public void setCallback(SearchViewModel Callback) {
        this.viewModel = Callback;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false, so the caller can tell
        // this layout has no such variable.
        if (FlagIds.viewModel == variableId) {
            setCallback((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
