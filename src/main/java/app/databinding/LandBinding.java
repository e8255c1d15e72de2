/*
 * Abstract binding that exposes a single HXLandView from its layout. The view is assigned once in
 * the constructor, and the class has no variables or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.ui.card.HXLandView;

public abstract class LandBinding extends ViewDataBinding {
  @NonNull
  public final HXLandView landView;

  public LandBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final HXLandView landView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landView = landView;
  }
}
