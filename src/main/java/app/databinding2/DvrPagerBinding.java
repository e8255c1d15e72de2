/*
 * Abstract data-binding base for a paged layout: it holds a scroll view, an error view, a title
 * indicator, a logo image and a view pager, all resolved before construction. Its view model
 * variable stays null until a subclass assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.indicator.DVRTitleIndicator;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class DvrPagerBinding extends ViewDataBinding {
    public final ScrollView scrollView;
    public final HXErrorView errorView;
    public final DVRTitleIndicator titleIndicator;
    public final ImageView logoImage;
    public final ViewPager pager;
    public LiveViewModel mViewModel;

    public DvrPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ScrollView scrollView, HXErrorView errorView, DVRTitleIndicator titleIndicator,
                              ImageView logoImage, ViewPager pager) {
        // Each view arrives already cast by the subclass from its bindings array, so this
        // constructor only stores references.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.titleIndicator = titleIndicator;
        this.logoImage = logoImage;
        this.pager = pager;
    }
}
