/*
 * Binds a PageViewModel and a tab-refresh listener onto a swipe-to-refresh page with a banner. The
 * view model's refreshing, title and banners LiveData are registered in observed slots 0, 1 and 2.
 * A change in any of them sets its dirty bit, and executeBindings reruns only the blocks whose
 * masks include that bit. Refreshing works both ways: the model value drives the swipe layout, and
 * observerCallback writes the layout's state back. A click on the background image reaches
 * onItemClick through clickListener and calls refreshTabs on the current listener.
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
import androidx.lifecycle.MutableLiveData;

import app.swipe.BindingAdapters;
import ui.click.ClickDispatcher;
import app.resids.FlagIds;
import app.resids.ViewIds;
import app.state.ObservableValue;
import app.ui.BannerClickHelper;
import app.ui.LayoutHeightHelper;
import app.viewmodel.PageViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.HXScrollView;
import com.drabevel.common.widget.HXScrollViewPager;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.common.widget.indicator.CategoryTitleIndicator;
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout;
import com.drabevel.module_epg.bean.BannerBean;
import com.drabevel.module_epg.page.StandardFragment;
import com.drabevel.module_epg.view.HXBannerView;

import java.util.List;

public class HomeFragmentBinding extends BannerPageBinding implements ClickDispatcher.ClickHandler {
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    // Five views are located by id at indices 5 to 9. Indices 0 to 4 (root, swipe layout, banner,
    // loading layout, background image) are the tagged views, which gives the ten slots passed to
    // mapBindings.
    sViewIds.put(ViewIds.scrollView, 5);
    sViewIds.put(ViewIds.titleIndicator, 6);
    sViewIds.put(ViewIds.pager, 7);
    sViewIds.put(ViewIds.matchImage, 8);
    sViewIds.put(ViewIds.errorView, 9);
  }

  // views
  public final ConstraintLayout rootLayout;

  public final SwipeToLoadLayout swipeLayout;

  public final LinearLayout loadingLayout;

  public final View.OnClickListener clickListener;

  // writes the swipe layout's refreshing state back into the view model
  public InverseBindingListener observerCallback;

  /**
   * Bits: 0x1 refreshing value, 0x2 title, 0x4 banners, 0x8 view model, 0x10 listener, 0x20 full
   * invalidation. The field starts at -1 until invalidateAll sets it to 32.
   */
  public long dirtyFlags = -1L;

  public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
  }

  public HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 3 reserves the three observed slots that updateLiveDataRegistration fills in
    // executeBindings.
    super(bindingComponent, root, 3, (ImageView) bindings[4], (HXBannerView) bindings[2],
        (HXErrorView) bindings[9], (CategoryTitleIndicator) bindings[6],
        (MatchWImageView) bindings[8], (HXScrollView) bindings[5],
        (HXScrollViewPager) bindings[7]);
    // Skips the write when the view model or its refreshing LiveData is null. A write reaches
    // onRefreshingChanged through slot 0 and sets bit 0x1, so the next rebind sends the same value
    // back to the swipe layout.
    this.observerCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        boolean immediateBoolean = BindingAdapters.isRefreshing(HomeFragmentBinding.getSwipeLayout(HomeFragmentBinding.this));
        PageViewModel viewmodel = viewModel;
        if (viewmodel != null) {
          MutableLiveData<Boolean> refreshing = viewmodel.getRefreshing();

          if (refreshing != null) {
            refreshing.setValue(immediateBoolean);
          }
        }
      }
    };
    this.backgroundImage.setTag(null);
    this.bannerView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeLayout = (SwipeToLoadLayout) bindings[1];
    this.swipeLayout.setTag(null);
    this.loadingLayout = (LinearLayout) bindings[3];
    this.loadingLayout.setTag(null);
    setRootTag(root);
    // Created with this binding as handler and id 1; it is attached to the background image during
    // the first full rebind.
    this.clickListener = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    boolean viewModelRefreshingGetValue = false;
    LiveData<List<BannerBean>> viewModelBanners = null;
    LiveData<Boolean> viewModelRefreshing = null;
    LiveData<String> viewModelTitle = null;
    PageViewModel viewModel = this.viewModel;
    String viewModelTitleGetValue = null;
    List<BannerBean> viewModelBannersGetValue = null;

    // 47 (0x2F) covers every bit except the listener's 0x10. No block needs that bit, because
    // onItemClick reads the listener at click time.
    if ((dirtyFlags & 47L) != 0) {
      // 41 means refreshing value, view model or full invalidation. After setViewModel (0x8), both
      // this block and the title/banner block run and re-register their slots to the new model's
      // LiveData. A null model registers null, and safeUnbox turns the missing value into false.
      if ((dirtyFlags & 41L) != 0) {

          // read viewModel != null ? viewModel.getRefreshing() : null
          viewModelRefreshing = (viewModel != null) ? viewModel.getRefreshing() : null;
          updateLiveDataRegistration(0, viewModelRefreshing);


          // read safeUnbox(viewModel.getRefreshing().getValue())
          viewModelRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
      }
      // 46 means title, banners, view model or full invalidation. A title change alone (0x2)
      // reruns only this block and the banner binding, and leaves the refreshing state untouched.
      if ((dirtyFlags & 46L) != 0) {

          // read viewModel != null ? viewModel.getTitle() : null
          viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
          // read viewModel != null ? viewModel.getBanners() : null
          viewModelBanners = (viewModel != null) ? viewModel.getBanners() : null;
          updateLiveDataRegistration(1, viewModelTitle);
          updateLiveDataRegistration(2, viewModelBanners);


          // read viewModel.getTitle().getValue()
          viewModelTitleGetValue = (viewModelTitle != null) ? viewModelTitle.getValue() : null;
          // read viewModel.getBanners().getValue()
          viewModelBannersGetValue = (viewModelBanners != null) ? viewModelBanners.getValue() : null;
      }
    }
    // One-time setup that runs only on full invalidation (0x20): the click listener, the refresh
    // callback and the loading-layout height.
    if ((dirtyFlags & 32L) != 0) {
      this.backgroundImage.setOnClickListener(this.clickListener);
      BindingAdapters.bindRefreshListener(this.swipeLayout, this.observerCallback);
      LayoutHeightHelper.fitHeightToScrollView(loadingLayout, true);
    }
    if ((dirtyFlags & 46L) != 0) {
      BannerClickHelper.bindBannerView(bannerView, viewModelBannersGetValue, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 41L) != 0) {
      BindingAdapters.setRefreshing(this.swipeLayout, viewModelRefreshingGetValue);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the registration order in executeBindings: 0 refreshing, 1 title, 2
    // banners. Any other slot is ignored.
    switch (localFieldId) {
      case 0: {

        return onRefreshingChanged((ObservableValue<Boolean>) object, fieldId);
      }
      case 1: {

        return onTitleChanged((ObservableValue<String>) object, fieldId);
      }
      case 2: {

        return onBannersChanged((ObservableValue<List<BannerBean>>) object, fieldId);
      }
    }
    return false;
  }

  /**
   * Only a whole-value change (FlagIds._all) sets the bit. Returning true lets the binding library
   * schedule a rebind; returning false drops the notification.
   */
  private boolean onRefreshingChanged(ObservableValue<Boolean> viewModelRefreshing, int fieldId) {
    if (fieldId == FlagIds._all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onTitleChanged(ObservableValue<String> viewModelTitle, int fieldId) {
    if (fieldId == FlagIds._all) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onBannersChanged(ObservableValue<List<BannerBean>> viewModelBanners, int fieldId) {
    if (fieldId == FlagIds._all) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  /**
   * Sets bit 0x10, which no executeBindings block tests. The new listener takes effect on the next
   * click, because onItemClick reads the field then.
   */
  public void setListener(StandardFragment.CategoryScrollSync listener) {
    this.listener = listener;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(FlagIds.listener);
    super.requestRebind();
  }

  /**
   * Bit 0x8 reruns both the refreshing block and the title/banner block, so observation moves to
   * the new model's LiveData.
   */
  public void setViewModel(PageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(FlagIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    if (FlagIds.viewModel == variableId) {
      setViewModel((PageViewModel) variable);
    } else
    if (FlagIds.listener == variableId) {
      setListener((StandardFragment.CategoryScrollSync) variable);
    } else {
      return false;
    }
    return true;
  }

  public static SwipeToLoadLayout getSwipeLayout(HomeFragmentBinding instance) {
    return instance.swipeLayout;
  }

  /**
   * Replaces any pending bits with 32 alone. That value still matches every mask, so the next pass
   * refreshes all bound views and repeats the one-time setup.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(int id, View view) {
    // The click id is ignored, and nothing happens while no listener is set.
    StandardFragment.CategoryScrollSync listenerLocal = listener;
    if (listenerLocal != null) {
      listenerLocal.refreshTabs();
    }
  }
}
