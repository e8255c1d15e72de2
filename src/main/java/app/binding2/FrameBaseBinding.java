/*
 * Holds a single FrameLayout as a final field and a mutable ListViewModel reference, passing the
 * binding component, root and local field count to ViewDataBinding first.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
  public list.ListViewModel listViewModel;

  @NonNull
  public final FrameLayout frameLayout;

  public FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
