/*
 * Abstract binding base for a layout with a pager, cover image, error view, controller and two ad
 * views. The constructor stores these six views in final fields and hands the binding component,
 * root and observed-field count to ViewDataBinding.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.player.PlayLetViewModel;

import com.drabevel.common.widget.HXPlayerErrorView;
import com.drabevel.lib_ad.widget.ads.CornerAdView;
import com.drabevel.module_epg.page.ellatia.player.CusPauseAdView;
import com.drabevel.module_epg.page.ellatia.player.DetailController;

public abstract class DetailBinding extends ViewDataBinding {
  public final CornerAdView cornerAdView;

  public final ImageView coverImage;

  public final DetailController detailController;

  public final HXPlayerErrorView errorView;

  /**
   * The constructor leaves this null; it holds a value only once a subclass or caller assigns a
   * PlayLetViewModel.
   */
  public PlayLetViewModel model;

  public final CusPauseAdView pauseAdView;

  public final ViewPager2 viewPager;

  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailController detailController, HXPlayerErrorView errorView, ImageView coverImage,
      CusPauseAdView pauseAdView, ViewPager2 viewPager, CornerAdView cornerAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailController = detailController;
    this.errorView = errorView;
    this.coverImage = coverImage;
    this.pauseAdView = pauseAdView;
    this.viewPager = viewPager;
    this.cornerAdView = cornerAdView;
  }
}
