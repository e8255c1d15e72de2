/*
 * Holds typed references to the views of one inflated layout, plus a view model and a click
 * handler that callers assign after construction. A subclass finds the views and passes them to
 * the constructor, which first forwards the binding component, root and local field count to
 * ViewDataBinding and then stores each view.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_me.page.setting.account.AccountDeleteActivity;
import com.drabevel.module_me.page.setting.account.AccountDeleteViewModel;

public abstract class AccountDeleteBinding extends ViewDataBinding {
  public final TextView titleText;

  public final CheckBox agreeCheckBox;

  public final TextView firstText;

  public final TextView secondText;

  public final View firstView;

  public final View secondView;

  public final View thirdView;

  public final TextView thirdText;

  /**
   * Public and not final, like listener below, so both stay null until a caller sets them; nothing
   * in this class reads either one.
   */
  public AccountDeleteViewModel viewModel;

  public AccountDeleteActivity.ClickHandler listener;

  public AccountDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CheckBox agreeCheckBox, TextView firstText, TextView secondText,
      View firstView, View secondView, View thirdView, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.agreeCheckBox = agreeCheckBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.thirdText = thirdText;
  }
}
