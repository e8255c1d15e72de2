/*
 * Holds a section's root ConstraintLayout and its RecyclerView grid, with a DetailViewModel and a
 * VarietyEpisodeView.DismissInvoker as bindable variables; MediaGridBindingImpl stores the
 * listener and calls it when the section root is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.VarietyEpisodeView;

public abstract class MediaGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ConstraintLayout sectionRoot;

  /**
   * Both stay null until a setter assigns them; the implementing class's click handler checks the
   * listener for null before calling it.
   */
  public DetailViewModel viewModel;
  public VarietyEpisodeView.DismissInvoker mediaListener;

  public MediaGridBinding(
      @Nullable Object bindingComponent,
      @NonNull View rootView,
      int localFieldCount,
      @NonNull ConstraintLayout sectionRoot,
      @NonNull RecyclerView gridView) {
    super(bindingComponent, rootView, localFieldCount);
    this.sectionRoot = sectionRoot;
    this.gridView = gridView;
  }
}
