/*
 * Holds the views of a screen with back and avatar images, a content layout, a tab strip, a title,
 * a divider and a view pager as final public fields, plus a BoonViewModel reference. A subclass
 * finds the views and passes them in; the constructor first forwards the binding component, root
 * view and local field count to ViewDataBinding, then stores each view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.module_me.page.boon.BoonViewModel;
import com.drabevel.module_me.widgets.HXViewPager;

public abstract class BoonBaseBinding extends ViewDataBinding {
  /**
   * Public and mutable, unlike the view fields; it is null until something assigns it, such as
   * BoonBindingImpl.setBoonViewModel.
   */
  public BoonViewModel boonViewModel;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final HXViewPager viewPager;

  public BoonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView avatarImage, RelativeLayout contentLayout,
      TabLayout tabLayout, TextView titleText, View divider, HXViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.viewPager = viewPager;
  }
}
