/*
 * Abstract holder for a layout with a ForYouView, an ad view, title, author and description texts,
 * a RecyclerView, an HXScrollView and a DetailTitleView. It also has handler and view-model
 * variables for a concrete binding to set. The constructor stores each view in a final field, and
 * the class binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;
import app.episode.ui.EpisodeListVarietyTemplate;

import com.drabevel.common.widget.HXScrollView;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.DetailTitleView;
import com.drabevel.module_detail.detail.ForYouView;

public abstract class ForYouBinding extends ViewDataBinding {
  @NonNull
  public final ForYouView forYouView;

  @NonNull
  public final CommonAdView adView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HXScrollView scrollView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final DetailTitleView detailTitleView;

  /**
   * Stays null until a subclass setter or setVariable assigns it, the same as viewModel.
   */
  public EpisodeListVarietyTemplate.StateTrigger forYouHandler;

  public DetailViewModel viewModel;

  public ForYouBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ForYouView forYouView, final CommonAdView adView,
      final TextView titleText, final TextView authorText, final RecyclerView recyclerView,
      final HXScrollView scrollView, final TextView descText,
      final DetailTitleView detailTitleView) {
    // The local field count sets how many observed fields the base binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.forYouView = forYouView;
    this.adView = adView;
    this.titleText = titleText;
    this.authorText = authorText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.descText = descText;
    this.detailTitleView = detailTitleView;
  }
}
