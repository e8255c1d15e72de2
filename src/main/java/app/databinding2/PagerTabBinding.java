/*
 * Base binding that keeps a content view, a TabLayout and a ViewPager in public final fields, in
 * constructor order, and declares a view model field that nothing here reads.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class PagerTabBinding extends ViewDataBinding {

  public final View contentView;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public LiveViewModel viewModel;

  public PagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
