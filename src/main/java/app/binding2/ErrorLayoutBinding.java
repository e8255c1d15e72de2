/*
 * Gathers final references to an error view, a progress bar, a text view, a frame layout and three
 * plain views; ErrorProgressBinding is one subclass that finds these views and passes them in.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.lib_ucenter.view.ErrorView;

import error.ErrorViewModel;

public abstract class ErrorLayoutBinding extends ViewDataBinding {
  public final ErrorView errorView;

  public final ProgressBar progressBar;

  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final TextView textView;

  public final FrameLayout frameLayout;

  /**
   * Public and initially null; ErrorProgressBinding.setViewModel writes it, and nothing in this
   * class reads it.
   */
  public ErrorViewModel mViewModel;

  /**
   * The three View parameters share a type, so only their position decides which field each one
   * fills.
   */
  public ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, ProgressBar progressBar, View firstView, View secondView, View thirdView,
      TextView textView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.textView = textView;
    this.frameLayout = frameLayout;
  }
}
