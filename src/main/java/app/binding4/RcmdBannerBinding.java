/*
 * Binds the recommendation page, made up of a swipe-to-refresh layout, a banner view, a group list
 * and a background image. These are driven by an RcmdViewModel's loading, title and banners
 * LiveData, a GroupAdapter and a scroll-to-top helper. Setters and LiveData change callbacks set
 * bits in dirtyFlags; executeBindings takes and clears those bits under the lock, re-registers the
 * LiveData it reads and updates only the views whose bits were set. The bit 0x80 from
 * invalidateAll also installs listeners that depend on no variable. The swipe layout's refresh
 * state flows back into loading through callback, and a tap on the background image calls
 * scrollToTop.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.BindingAdapters;
import ui.click.ClickDispatcher;
import app.epg.adapter.GroupAdapter;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.state.ObservableValue;
import app.state.RecyclerViewBindings;
import app.ui.BannerClickHelper;
import app.ui.LayoutHeightHelper;
import app.viewmodel.RcmdViewModel;
import app.viewmodel.ToastViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.HXScrollView;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout;
import com.drabevel.module_epg.bean.BannerBean;
import com.drabevel.module_epg.page.RCMDFragment;
import com.drabevel.module_epg.view.HXBannerView;

import java.util.List;

public class RcmdBannerBinding extends RcmdFragmentBinding implements ClickDispatcher.ClickHandler {
    /**
     * Registers only slots 6 to 8; the constructor also reads slots 0 to 5, which mapBindings
     * fills without an id entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final SwipeToLoadLayout swipeLayout;
    public final LinearLayout contentLayout;

    static {
        sViewsWithIds.put(ViewIds.scrollView, 6);
        sViewsWithIds.put(ViewIds.matchImage, 7);
        sViewsWithIds.put(ViewIds.errorView, 8);
    }

    public RcmdBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public RcmdBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, used as registration indices in executeBindings and as the cases in
        // onFieldChange: 0 loading, 1 title, 2 banners.
        super(bindingComponent, root, 3
                , (ImageView) bindings[5]
                , (HXErrorView) bindings[8]
                , (MatchWImageView) bindings[7]
                , (RecyclerView) bindings[4]
                , (HXScrollView) bindings[6]
                , (HXBannerView) bindings[2]
        );
        this.backgroundImage.setTag(null);
        this.recyclerView.setTag(null);
        this.bannerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeLayout = (SwipeToLoadLayout) bindings[1];
        this.swipeLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Assigned here because the field is final; it wraps this binding so background clicks
        // reach onItemClick with source id 1.
        clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RcmdViewModel viewModel = this.viewModel;
        GroupAdapter data = this.data;

        String viewModelTitle;
        boolean viewModelLoading = false;
        List<BannerBean> bannerBeans = null;

        // 0x97 covers every bit that needs the view model's LiveData: loading 0x1, title 0x2,
        // banners 0x4, view model 0x10 and full refresh 0x80.
        if ((dirtyFlags & 0x97L) != 0) {
            // 0x91 means loading changed, the view model was replaced, or a full refresh; for
            // example, after setViewModel the flags are 0x10, 0x10 & 0x91 is nonzero, and loading
            // is read again.
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                // Binds local field 0 to the current LiveData so later value changes reach
                // onLoadingChanged; with null it drops the earlier registration.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // value shows as not refreshing.
                viewModelLoading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            }
            // 0x96 means title or banners changed, the view model was replaced, or a full refresh;
            // both values are read together because the banner view is bound with both.
            if ((dirtyFlags & 0x96L) != 0) {
                LiveData titleData;
                LiveData bannersData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                    bannersData = viewModel.getBanners();
                } else {
                    bannersData = null;
                    titleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                updateLiveDataRegistration(2, bannersData);
                viewModelTitle = titleData != null ? (String) titleData.getValue() : null;
                if (bannersData != null) {
                    bannerBeans = (List<BannerBean>) bannersData.getValue();
                }
            } else {
                viewModelTitle = null;
            }
        } else {
            viewModelTitle = null;
        }
        // 0xa0 means the adapter was replaced (0x20) or a full refresh (0x80).
        long dataDirty = dirtyFlags & 0xa0L;
        // Runs only after invalidateAll, because the click listener, the refresh listener and the
        // content height setup depend on no variable.
        if ((dirtyFlags & 0x80L) != 0) {
            this.backgroundImage.setOnClickListener(clickListener);
            // Hooks callback so that a user-triggered refresh is written back into the view
            // model's loading value.
            BindingAdapters.bindRefreshListener(this.swipeLayout, callback);
            LayoutHeightHelper.fitHeightToScrollViewH(this.contentLayout, true);
        }
        if (dataDirty != 0) {
            RecyclerViewBindings.bindAdapter(this.recyclerView, data);
        }
        if ((dirtyFlags & 0x96L) != 0) {
            BannerClickHelper.bindBannerView(this.bannerView, bannerBeans, viewModelTitle);
        }
        // The refresh state follows the loading value read above, the reverse direction of
        // callback.
        if ((dirtyFlags & 0x91L) != 0) {
            BindingAdapters.setRefreshing(this.swipeLayout, viewModelLoading);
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

    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x80, which every mask in executeBindings includes, so one pass rebinds
            // all views and re-registers all three LiveData.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field ids match the registration indices in executeBindings; each handler sets its
        // own dirty bit, and returning true tells the parent a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableValue<java.lang.Boolean>) variable, fieldId);
            case 1:
                return onTitleChanged((ObservableValue<java.lang.String>) variable, fieldId);
            case 2:
                return onBannersChanged((ObservableValue<java.util.List<com.drabevel.module_epg.bean.BannerBean>>) variable, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(ObservableValue<java.lang.Boolean> viewModelLoading, int fieldId) {
        // Only the whole-value change id marks loading dirty; any other field id is ignored and
        // returns false.
        if (fieldId == FlagIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(ObservableValue<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == FlagIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onBannersChanged(ObservableValue<java.util.List<com.drabevel.module_epg.bean.BannerBean>> viewModelBanners, int fieldId) {
        if (fieldId == FlagIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the listener without a dirty bit or a rebind, since executeBindings never reads it.
     */
    public void setListener(ToastViewModel Listener) {
        this.listener = Listener;
    }

    /**
     * Sets 0x20 so the next pass re-sets the list adapter, then notifies property observers and
     * schedules that pass.
     */
    public void setData(GroupAdapter Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(FlagIds.data);
        super.requestRebind();
    }

    /**
     * Sets 0x40, but no view update tests that bit; onItemClick reads the listener when a tap
     * happens.
     */
    public void setFragmentListener(RCMDFragment.ScrollTopHelper FragmentListener) {
        this.fragmentListener = FragmentListener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(FlagIds.fragmentListener);
        super.requestRebind();
    }

    /**
     * Sets 0x10 so the next pass reads and re-registers all three LiveData of the new model.
     */
    public void setViewModel(RcmdViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(FlagIds.viewModel);
        super.requestRebind();
    }

    // Clicking the background image forwards to the fragment listener.
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads the field once into a local, so the null check and the call see the same value; a
        // tap before setFragmentListener does nothing.
        RCMDFragment.ScrollTopHelper fragmentListener = this.fragmentListener;
        if (fragmentListener != null) {
            fragmentListener.scrollToTop();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id goes to its setter and returns true; an unknown id returns false.
        if (FlagIds.listener == variableId) {
            setListener((ToastViewModel) variable);
            return true;
        }
        if (FlagIds.viewModel == variableId) {
            setViewModel((RcmdViewModel) variable);
            return true;
        }
        if (FlagIds.data == variableId) {
            setData((GroupAdapter) variable);
            return true;
        }
        if (FlagIds.fragmentListener == variableId) {
            setFragmentListener((RCMDFragment.ScrollTopHelper) variable);
            return true;
        }
        return false;
    }

    public final android.view.View.OnClickListener clickListener;
    /**
     * Static accessor through which callback reaches the swipe layout from inside the anonymous
     * class.
     */
    public static SwipeToLoadLayout getSwipeLayout(RcmdBannerBinding retVal) {
        return retVal.swipeLayout;
    }
    // Two-way binding: writes the swipe layout's refreshing state back into viewModel.loading.
    public InverseBindingListener callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean setValue = BindingAdapters.isRefreshing(getSwipeLayout(RcmdBannerBinding.this));
            RcmdViewModel viewModel = RcmdBannerBinding.this.viewModel;

            // With no view model or no loading LiveData, the refresh state read above is dropped.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = viewModel.getLoading();

                if (viewModelLoading != null) {
                    viewModelLoading.setValue(setValue);
                }
            }
        }
    };
    // dirty flag
    public long dirtyFlags = -1L;
}
