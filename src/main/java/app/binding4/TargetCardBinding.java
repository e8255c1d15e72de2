/*
 * Abstract card binding holding one HXLandView and a BaseTarget variable that starts null.
 * Subclasses implement setTarget.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.bean.BaseTarget;
import com.drabevel.common.ui.card.HXLandView;

public abstract class TargetCardBinding extends ViewDataBinding {
  public final HXLandView landView;

  public BaseTarget target;

  public TargetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HXLandView landView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landView = landView;
  }

  public abstract void setTarget(BaseTarget target);
}
