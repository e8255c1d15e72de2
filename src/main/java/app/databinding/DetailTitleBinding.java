/*
 * Holds typed references to the views of a detail title layout (title, tag header, tag icon, tag
 * frame, category, divider, description and a round button) plus two bindable variables, a
 * DetailViewModel and a DetailTitleView.ActionHandler. The constructor first lets ViewDataBinding
 * set up the root view and its observable slot count, then stores each view passed in; the two
 * variables stay null until something assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_detail.detail.DetailTitleView;

public abstract class DetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final HXRoundTextView button;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout tagFrame;

  @NonNull
  public final RelativeLayout tagHeader;

  @NonNull
  public final TextView tagIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Left public and non-final so an implementing subclass can assign both when they are bound;
   * nothing in this class reads them or reacts when they change.
   */
  public DetailViewModel viewModel;
  public DetailTitleView.ActionHandler mediaListener;

  public DetailTitleBinding(
      @Nullable Object bindingComponent,
      @NonNull View rootView,
      int localFieldCount,
      @NonNull TextView tvTitle,
      @NonNull RelativeLayout tagHeader,
      @NonNull TextView tagIcon,
      @NonNull LinearLayout tagFrame,
      @NonNull TextView category,
      @NonNull View divider,
      @NonNull TextView desc,
      @NonNull HXRoundTextView button) {
    super(bindingComponent, rootView, localFieldCount);
    this.tvTitle = tvTitle;
    this.tagHeader = tagHeader;
    this.tagIcon = tagIcon;
    this.tagFrame = tagFrame;
    this.category = category;
    this.divider = divider;
    this.desc = desc;
    this.button = button;
  }
}
