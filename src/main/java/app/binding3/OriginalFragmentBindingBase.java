/*
 * Holds the variables and view references shared by the original-fragment binding: the item, the
 * category pager adapter kept in mViewModel, the resume listener, and six views taken from a
 * bindings array. OriginalFragmentBinding fills the views in its constructor and sets the mutable
 * fields through its setters. It reads mViewModel in executeBindings and mListener in onItemClick.
 */
package app.binding3;

import android.view.View;

import com.drabevel.module_original.page.OriginalFragment;

public abstract class OriginalFragmentBindingBase extends androidx.databinding.ViewDataBinding {
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public app.original.list.CategoryPagerAdapter mViewModel;
    public OriginalFragment.ResumeListener mListener;
    public final com.drabevel.common.widget.HXErrorView errorView;
    public final com.drabevel.common.widget.indicator.HomeTitleIndicator indicator;
    public final android.widget.ImageView imageView;
    public final com.drabevel.common.widget.MatchWImageView matchImage;
    public final com.drabevel.module_original.view.OriginalTitleBar titleBar;
    public final com.drabevel.common.widget.SlideViewPager viewPager;

    public OriginalFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.drabevel.common.widget.HXErrorView errorView
        , com.drabevel.common.widget.indicator.HomeTitleIndicator indicator
        , android.widget.ImageView imageView
        , com.drabevel.common.widget.MatchWImageView matchImage
        , com.drabevel.module_original.view.OriginalTitleBar titleBar
        , com.drabevel.common.widget.SlideViewPager viewPager
        ) {
        // The views are assigned only after the superclass constructor returns. Each one is final
        // and stays fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.indicator = indicator;
        this.imageView = imageView;
        this.matchImage = matchImage;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
