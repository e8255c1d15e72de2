/*
 * Abstract base binding for the home screen. It holds five final views, set once by the
 * constructor: an error view, title indicator, cover image, title bar and slide pager. It also
 * holds a mutable controls view model field for subclasses. It adds no binding logic of its own
 * and passes construction straight to ViewDataBinding.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ControlsViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.common.widget.SlideViewPager;
import com.drabevel.common.widget.indicator.HomeTitleIndicator;
import com.drabevel.module_epg.view.HomeTitleBar;

public abstract class HomeBinding extends ViewDataBinding {

    public final HXErrorView errorView;
    public final HomeTitleIndicator titleIndicator;
    public final MatchWImageView coverImage;
    public final HomeTitleBar titleBar;
    public final SlideViewPager viewPager;

    /**
     * Not set by the constructor; it stays null until a subclass assigns it.
     */
    public ControlsViewModel viewModel;

    public HomeBinding(Object bindingComponent, View root, int localFieldCount, HXErrorView errorView,
                       HomeTitleIndicator titleIndicator, MatchWImageView coverImage, HomeTitleBar titleBar,
                       SlideViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.errorView = errorView;
        this.titleIndicator = titleIndicator;
        this.coverImage = coverImage;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
