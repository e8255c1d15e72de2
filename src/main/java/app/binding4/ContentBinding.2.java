package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;

import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.lib_ucenter.view.ErrorView;

/**
 * Abstract holder for a content page's views and its search view model.
 */
public abstract class ContentBinding extends ViewDataBinding {
  public final CommonAdView adView;

  public final ImageView backImage;

  public final ImageView logoImage;

  public final ImageView playImage;

  public final ImageView favoriteImage;

  public final ImageView shareImage;

  public final TextView titleText;

  public final ErrorView errorView;

  public final RelativeLayout contentLayout;

  public final RelativeLayout headerLayout;

  public final RelativeLayout footerLayout;

  public final RelativeLayout loadingLayout;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final View divider;

  public SearchViewModel viewModel;

  /**
   * Sixteen views arrive positionally in an order unlike the fields; subclasses must pass them
   * exactly in this sequence or the casts will mismatch.
   */
  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonAdView adView, ImageView logoImage, ImageView backImage, TextView titleText,
      ImageView shareImage, ImageView favoriteImage, ImageView playImage,
      RelativeLayout headerLayout, RelativeLayout contentLayout, RelativeLayout footerLayout,
      ErrorView errorView, RelativeLayout loadingLayout, RecyclerView recyclerView,
      NestedScrollView scrollView, TextView emptyText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.divider = divider;
  }
}
