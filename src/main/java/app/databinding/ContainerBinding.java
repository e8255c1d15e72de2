/*
 * Abstract holder for a layout with a ConstraintLayout root and a RecyclerView, plus media-handler
 * and view-model variables for a concrete binding to fill in. It binds nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.RateSelectView;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public RateSelectView.DismissInvoker mediaHandler;

  public DetailViewModel viewModel;

  public ContainerBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout root, final RecyclerView recyclerView) {
    // The local field count is handed to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
