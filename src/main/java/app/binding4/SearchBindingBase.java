/*
 * Abstract binding for a search screen that keeps its views as final fields, set once by the
 * constructor, and leaves the SearchViewModel variable for subclasses to set.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.search.SearchViewModel;

import com.google.android.material.tabs.TabLayout;
import com.drabevel.module_epg.page.search.widget.SearchBar;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final View bottomDivider;
    public final FrameLayout contentFrame;
    public final View emptyStateView;
    public final RelativeLayout headerLayout;
    public final SearchBar searchBar;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final View topDivider;
    public final ConstraintLayout rootLayout;
    public SearchViewModel viewModel;
    public final ViewPager2 viewPager;

    /**
     * Subclasses must pass views in this exact order: top divider, root layout, content frame,
     * header layout, bottom divider, title view, search bar, empty state view, tab layout, view
     * pager. Three of the arguments are plain View, so a swapped pair still compiles but lands in
     * the wrong field.
     */
    public SearchBindingBase(Object obj, View view, int i, View view2, ConstraintLayout constraintLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, View view3, TextView textView, SearchBar searchBar2, View view4, TabLayout tabLayout2, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.topDivider = view2;
        this.rootLayout = constraintLayout;
        this.contentFrame = frameLayout;
        this.headerLayout = relativeLayout;
        this.bottomDivider = view3;
        this.titleView = textView;
        this.searchBar = searchBar2;
        this.emptyStateView = view4;
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }
}
