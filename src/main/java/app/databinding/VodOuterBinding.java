/*
 * Abstract holder for an outer-link row: a ConstraintLayout container, a divider view and a title
 * text, plus click-handler and view-model fields. VodOuterClickBinding attaches the container's
 * click listener and reads the handler when a click happens.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.VODOuterUrlView;

public abstract class VodOuterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * VodOuterClickBinding reads this at click time, so replacing it does not require a rebind.
   */
  public VODOuterUrlView.ClickHandler outerUrlHandler;

  public DetailViewModel viewModel;

  public VodOuterBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout container, final View divider,
      final TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
  }
}
