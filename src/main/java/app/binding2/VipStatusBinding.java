/*
 * Holds final references to eleven views of one layout, including VIPCancelingView,
 * VIPBenefitView, VIPNewSubView and VIPSubscribedView widgets and an ErrorView, all supplied by a
 * subclass such as VipStatusBindingImpl. Unlike the other bindings here it declares no view model
 * field, so a subclass has nothing to store from setVariable.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.lib_ucenter.view.ErrorView;
import com.drabevel.module_me.widgets.VIPBenefitView;
import com.drabevel.module_me.widgets.VIPCancelingView;
import com.drabevel.module_me.widgets.VIPNewSubView;
import com.drabevel.module_me.widgets.VIPSubscribedView;

public abstract class VipStatusBinding extends ViewDataBinding {
  public final RelativeLayout containerLayout;

  public final View firstView;

  public final ImageView imageView;

  public final View secondView;

  public final VIPCancelingView cancelingView;

  public final ErrorView errorView;

  public final VIPBenefitView benefitView;

  public final VIPNewSubView newSubView;

  public final VIPSubscribedView subscribedView;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding before storing
   * each view; same-typed parameters like firstView and secondView, or firstText and secondText,
   * are told apart only by position.
   */
  public VipStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerLayout, View firstView, ImageView imageView, View secondView,
      VIPCancelingView cancelingView, ErrorView errorView, VIPBenefitView benefitView,
      VIPNewSubView newSubView, VIPSubscribedView subscribedView, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.firstView = firstView;
    this.imageView = imageView;
    this.secondView = secondView;
    this.cancelingView = cancelingView;
    this.errorView = errorView;
    this.benefitView = benefitView;
    this.newSubView = newSubView;
    this.subscribedView = subscribedView;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
