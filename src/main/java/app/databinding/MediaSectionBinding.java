/*
 * Holds a section's root ConstraintLayout and its RecyclerView grid, with a DetailViewModel and a
 * DramaEpisodeView.DismissInvoker as bindable variables; MediaSectionBindingImpl calls the invoker
 * when the section root is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.DramaEpisodeView;

public abstract class MediaSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ConstraintLayout sectionRoot;

  /**
   * Null until assigned; the implementing class checks the listener for null at click time.
   */
  public DetailViewModel viewModel;
  public DramaEpisodeView.DismissInvoker mediaListener;

  public MediaSectionBinding(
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
