/*
 * Holds the views of a form as final public fields: an email input, a progress bar, a form layout,
 * a divider, a close button, and a title and a subtitle text. It also holds a mutable reference of
 * type feedback.FeedbackViewModel named loginViewModel. The constructor hands the binding
 * component, root and local field count to ViewDataBinding before storing each view.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRoundTextView;

public abstract class LoginBaseBinding extends ViewDataBinding {
  /**
   * Left null until something assigns it; no code in this class reads it.
   */
  public feedback.FeedbackViewModel loginViewModel;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final HXRoundTextView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailInput, ProgressBar progressBar, LinearLayout formLayout, View dividerView,
      HXRoundTextView closeButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.progressBar = progressBar;
    this.formLayout = formLayout;
    this.dividerView = dividerView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
