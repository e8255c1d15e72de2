/*
 * Holds the title TextView of a layout and a DetailViewModel variable that stays null until a
 * subclass sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  public DetailViewModel viewModel;

  public TitleBinding(
      @Nullable Object bindingComponent,
      @NonNull View rootView,
      int localFieldCount,
      @NonNull TextView title) {
    super(bindingComponent, rootView, localFieldCount);
    this.title = title;
  }
}
