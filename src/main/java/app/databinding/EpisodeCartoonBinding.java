/*
 * Binding whose only view reference is the EpisodeViewCartoonTemplate item; the root view and
 * observable slot count go to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_detail.detail.EpisodeViewCartoonTemplate;

public abstract class EpisodeCartoonBinding extends ViewDataBinding {
  @NonNull
  public final EpisodeViewCartoonTemplate episodeItem;

  public EpisodeCartoonBinding(
      @Nullable Object bindingComponent,
      @NonNull View rootView,
      int localFieldCount,
      @NonNull EpisodeViewCartoonTemplate episodeItem) {
    super(bindingComponent, rootView, localFieldCount);
    this.episodeItem = episodeItem;
  }
}
