/*
 * Base binding for a layout with a ScrollView, an error view, a title indicator and a ViewPager.
 * The constructor keeps each in a public final field for direct access and forwards
 * _localFieldCount to ViewDataBinding. The viewModel field is declared but never read here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.indicator.DVRTitleIndicator;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class ScrollErrorBinding extends ViewDataBinding {

  public final ScrollView scrollView;

  public final HXErrorView errorView;

  public final DVRTitleIndicator titleIndicator;

  public final ViewPager pager;

  public LiveViewModel viewModel;

  public ScrollErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, HXErrorView errorView, DVRTitleIndicator titleIndicator,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.titleIndicator = titleIndicator;
    this.pager = pager;
  }

}
