/*
 * Holds final references to eleven views of one layout, among them a RecyclerView, a
 * SwipeToLoadLayout, an ErrorView and a RelativeLayout, plus a view model that callers assign
 * later. The concrete subclass finds each view and passes it in; the constructor forwards the
 * binding component, root and local field count to ViewDataBinding first.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout;
import com.drabevel.lib_ucenter.view.ErrorView;
import com.drabevel.module_me.page.order.OrderListViewModel;

public abstract class OrderListBinding extends ViewDataBinding {
  public final ImageView backImage;

  public final TextView titleText;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final View divider;

  public final RelativeLayout emptyLayout;

  public final ErrorView errorView;

  public final TextView countText;

  public final MatchWImageView bannerImage;

  public final RecyclerView recyclerView;

  public final SwipeToLoadLayout swipeLayout;

  /**
   * Public and null until OrderListBindingImpl.setViewModel stores one; nothing here reads it.
   */
  public OrderListViewModel mViewModel;

  /**
   * Same-typed parameters, such as the three plain ImageViews and the two TextViews, are told
   * apart only by their position.
   */
  public OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView titleText, ImageView firstImage, ImageView secondImage,
      View divider, RelativeLayout emptyLayout, ErrorView errorView, TextView countText,
      MatchWImageView bannerImage, RecyclerView recyclerView, SwipeToLoadLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.errorView = errorView;
    this.countText = countText;
    this.bannerImage = bannerImage;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }
}
