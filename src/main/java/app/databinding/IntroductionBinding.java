/*
 * Typed view holder for an introduction layout with an ad view, a container, a scroll view, a
 * header, several text views and a round button, plus a DetailViewModel and an
 * IntroductionView.HideAction as bindable variables. Constructor arguments arrive in layout order
 * rather than field order, and each one is assigned to its matching field only after
 * ViewDataBinding has been initialised with the root and slot count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.IntroductionView;

public abstract class IntroductionBinding extends ViewDataBinding {
  @NonNull
  public final CommonAdView adView;

  @NonNull
  public final HXRoundTextView button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView episodesDetail;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Public and mutable so the setters of an implementing subclass can store them; both are null
   * until assigned, and nothing in this class responds when they change.
   */
  public DetailViewModel viewModel;
  public IntroductionView.HideAction mediaListener;

  public IntroductionBinding(
      @Nullable Object bindingComponent,
      @NonNull View rootView,
      int localFieldCount,
      @NonNull CommonAdView adView,
      @NonNull LinearLayout container,
      @NonNull ScrollView scrollView,
      @NonNull TextView title,
      @NonNull RelativeLayout layoutHeader,
      @NonNull TextView episodesDetail,
      @NonNull TextView desc,
      @NonNull TextView infoText,
      @NonNull HXRoundTextView button) {
    super(bindingComponent, rootView, localFieldCount);
    this.adView = adView;
    this.container = container;
    this.scrollView = scrollView;
    this.title = title;
    this.layoutHeader = layoutHeader;
    this.episodesDetail = episodesDetail;
    this.desc = desc;
    this.infoText = infoText;
    this.button = button;
  }
}
