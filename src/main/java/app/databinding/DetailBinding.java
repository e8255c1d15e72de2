/*
 * Abstract holder for a detail layout with an ad view, title, author and description texts, a
 * ForYouView, a RecyclerView and a DetailTitleView. It also carries view-model and player-state
 * variables for a concrete binding to set. The constructor stores each view in a final field; the
 * class has no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;
import app.episode.ui.EpisodeListDramaFragment;

import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.DetailTitleView;
import com.drabevel.module_detail.detail.ForYouView;

public abstract class DetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonAdView adView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ForYouView forYouView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final DetailTitleView titleView;

  public DetailViewModel viewModel;

  /**
   * Like the view model, this stays null until a subclass or caller assigns it.
   */
  public EpisodeListDramaFragment.ClearFlagHandler playerState;

  public DetailBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final CommonAdView adView, final TextView titleText, final ForYouView forYouView,
      final TextView authorText, final RecyclerView recyclerView, final TextView descText,
      final DetailTitleView titleView) {
    // The local field count sets how many observed fields the base binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.titleText = titleText;
    this.forYouView = forYouView;
    this.authorText = authorText;
    this.recyclerView = recyclerView;
    this.descText = descText;
    this.titleView = titleView;
  }
}
