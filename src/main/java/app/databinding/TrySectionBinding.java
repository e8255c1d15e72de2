/*
 * Holds a section's root ConstraintLayout and a RecyclerView speed list, with a DetailViewModel
 * and a PlaybackSpeedView.DismissNotifier as bindable variables; TrySectionBindingImpl notifies
 * the listener when the root is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.PlaybackSpeedView;

public abstract class TrySectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout sectionRoot;

  @NonNull
  public final RecyclerView speedView;

  /**
   * Both stay null until a setter assigns them; the click handler in the implementing class checks
   * the notifier for null first.
   */
  public DetailViewModel viewModel;
  public PlaybackSpeedView.DismissNotifier mediaListener;

  public TrySectionBinding(
      @Nullable Object bindingComponent,
      @NonNull View rootView,
      int localFieldCount,
      @NonNull ConstraintLayout sectionRoot,
      @NonNull RecyclerView speedView) {
    super(bindingComponent, rootView, localFieldCount);
    this.sectionRoot = sectionRoot;
    this.speedView = speedView;
  }
}
