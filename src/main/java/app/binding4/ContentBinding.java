/*
 * Binds a search result layout whose root is a constraint layout and whose one mapped child is the
 * result RecyclerView, which is handed to the parent binding. The two-argument constructor asks
 * mapBindings for a two-slot array and passes it to the array constructor. Slot 0 is the root and
 * slot 1 is the view found by the resultRecycler id. The array constructor tags the root and calls
 * invalidateAll. The view model setter only stores its value and raises no dirty bit, so
 * executeBindings has no view work and just clears the flags.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.search.SearchViewModel;

import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.lib_ucenter.view.ErrorView;

public class ContentBinding extends FragmentResultAllBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the result list's view id to array slot 1, which the array constructor casts to
        // RecyclerView.
        sViewsWithIds.put(ViewIds.resultRecycler, 1);
    }

    /**
     * Filled from slot 0 of the mapped array; the view-by-view constructor sets it to null
     * instead.
     */
    public final ConstraintLayout rootLayout;

    // The views of the layouts whose bindings extend this one (activity_ranking_list).
    public CommonAdView adView;

    public ImageView backImage;

    public ImageView logoImage;

    public ImageView playImage;

    public ImageView favoriteImage;

    public ImageView shareImage;

    public TextView titleText;

    public ErrorView errorView;

    public RelativeLayout contentLayout;

    public RelativeLayout headerLayout;

    public RelativeLayout footerLayout;

    public RelativeLayout loadingLayout;

    public NestedScrollView scrollView;

    public TextView emptyText;

    public View divider;

    /**
     * Takes every view ready-made instead of mapping the root: the RecyclerView goes to the parent
     * and the rest are stored in this class's fields.
     */
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonAdView adView, ImageView logoImage, ImageView backImage, TextView titleText,
        ImageView shareImage, ImageView favoriteImage, ImageView playImage,
        RelativeLayout headerLayout, RelativeLayout contentLayout, RelativeLayout footerLayout,
        ErrorView errorView, RelativeLayout loadingLayout, RecyclerView recyclerView,
        NestedScrollView scrollView, TextView emptyText, View divider) {
        super(_bindingComponent, _root, _localFieldCount, recyclerView);
        this.rootLayout = null;
        this.adView = adView;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.titleText = titleText;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.playImage = playImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.errorView = errorView;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    /**
     * Bit 2 marks a full rebind; the starting value with every bit set is replaced once
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ContentBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings returns an Object[], so this call resolves to the array constructor and not
        // to the long view-by-view one.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, null, sViewsWithIds));
    }

    /**
     * Stores the model without marking anything dirty or notifying observers, so setting it
     * schedules no rebind.
     */
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ContentBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        super(dataBindingComponent, root, 0
                , (RecyclerView) viewIdList[1]
        );
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        // The root's tag was needed only to find it during mapping, so it is cleared once the view
        // is held in a field.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets bit 2 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 2 is the only bit this binding uses.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewObj) {
        boolean variableSet = true;
        if (FlagIds.viewModel == variableId) {
            setViewModel((SearchViewModel) viewObj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observables are registered and this returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated here; resetting the flags is what makes hasPendingBindings turn
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
