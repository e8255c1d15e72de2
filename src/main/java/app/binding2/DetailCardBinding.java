/*
 * Keeps final references to one layout's image, progress bar, four text views and seven plain
 * views, plus a view model that can be assigned later. Because the view fields are final, the
 * constructor is the only place they are set, after it hands the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import detail.DetailViewModel;

public abstract class DetailCardBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final View fourthView;

  public final View fifthView;

  public final View sixthView;

  public final View seventhView;

  /**
   * Starts as null; nothing in this class reads it.
   */
  public DetailViewModel viewModel;

  /**
   * Arguments are matched by position only, so swapping two of the seven View parameters would
   * still compile but would store a view in the wrong field.
   */
  public DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView, View firstView,
      View secondView, View thirdView, View fourthView, View fifthView, View sixthView,
      View seventhView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
  }
}
