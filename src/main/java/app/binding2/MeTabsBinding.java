/*
 * Holds fifteen views as final public fields: a submit button, three images, two relative layouts,
 * a tab strip, six texts, a divider and a view pager. It also holds a mutable MeViewModel
 * reference. MeTabsBindingImpl finds these views by id and passes them in; the constructor first
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_me.MeViewModel;
import com.drabevel.module_me.widgets.HXViewPager;

public abstract class MeTabsBinding extends ViewDataBinding {
  /**
   * Written by MeTabsBindingImpl.setViewModel and null until then; no code here reads it.
   */
  public MeViewModel meViewModel;

  @NonNull
  public final HXRoundTextView submitButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View divider;

  @NonNull
  public final HXViewPager viewPager;

  /**
   * Parameter order must match the argument list in MeTabsBindingImpl, where each parameter takes
   * one fixed array slot; for example titleText receives slot 7 and subtitleText slot 6. Swapping
   * two parameters of the same type still compiles but binds each field to the other's view.
   */
  public MeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HXRoundTextView submitButton, ImageView backImage, ImageView avatarImage, ImageView closeImage,
      RelativeLayout contentLayout, RelativeLayout headerLayout, TabLayout tabLayout,
      TextView titleText, TextView subtitleText, TextView nameText, TextView actionText,
      TextView leftText, TextView rightText, View divider, HXViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.backImage = backImage;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.actionText = actionText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.divider = divider;
    this.viewPager = viewPager;
  }
}
