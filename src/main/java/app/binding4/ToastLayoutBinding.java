/*
 * Abstract binding base for a layout with a container, a history toast, a bottom navigation bar
 * and a content layout. The constructor stores these four views and forwards the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.state.StateViewModel;
import app.viewmodel.ToastViewModel;

import com.drabevel.module_epg.view.BottomNavBar;
import com.drabevel.module_epg.view.HistoryToastView;

public abstract class ToastLayoutBinding extends ViewDataBinding {
  public final BottomNavBar bottomNavBar;

  public final FrameLayout container;

  public final LinearLayout contentLayout;

  public final HistoryToastView historyToast;

  /**
   * The constructor sets neither this nor mToastState, so both stay null until assigned.
   */
  public ToastViewModel viewModel;

  public StateViewModel mToastState;

  public ToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, HistoryToastView historyToast, BottomNavBar bottomNavBar,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.historyToast = historyToast;
    this.bottomNavBar = bottomNavBar;
    this.contentLayout = contentLayout;
  }
}
