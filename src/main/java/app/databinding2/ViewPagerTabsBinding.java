/*
 * Abstract data-binding base holding a view pager, a divider view and a tab layout. Its view model
 * and dismiss-handler listener are not final and start null until a concrete binding assigns them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.module_live.media.LiveTabsView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final View divider;
    public final TabLayout tabLayout;
    public LiveViewModel mViewModel;
    public LiveTabsView.DismissHandler mListener;

    public ViewPagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ViewPager viewPager, View divider, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.divider = divider;
        this.tabLayout = tabLayout;
    }
}
