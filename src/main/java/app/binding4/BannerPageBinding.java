/*
 * Holds the view references shared by banner-style page layouts, plus the two bindable variables,
 * listener and viewModel, that a concrete binding assigns and reads during rebinds. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding and
 * keeps the seven views in final fields. HomeFragmentBinding supplies them from its mapped view
 * array.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PageViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.HXScrollView;
import com.drabevel.common.widget.HXScrollViewPager;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.common.widget.indicator.CategoryTitleIndicator;
import com.drabevel.module_epg.page.StandardFragment;
import com.drabevel.module_epg.view.HXBannerView;

public abstract class BannerPageBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final HXBannerView bannerView;

  public final HXErrorView errorView;

  /**
   * The constructor does not set this, so it stays null until a subclass setter assigns it; click
   * handling checks for null before calling it.
   */
  public StandardFragment.CategoryScrollSync listener;

  public final MatchWImageView matchImage;

  public final HXScrollViewPager pager;

  public final CategoryTitleIndicator titleIndicator;

  public PageViewModel viewModel;

  public final HXScrollView scrollView;

  public BannerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, HXBannerView bannerView, HXErrorView errorView,
      CategoryTitleIndicator titleIndicator, MatchWImageView matchImage, HXScrollView scrollView,
      HXScrollViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.bannerView = bannerView;
    this.errorView = errorView;
    this.titleIndicator = titleIndicator;
    this.matchImage = matchImage;
    this.scrollView = scrollView;
    this.pager = pager;
  }
}
