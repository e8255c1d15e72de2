/*
 * Holds the views of a detail layout made of a recommendation view, an ad view and a title view,
 * plus a slot for the detail view model. A subclass supplies the three views and the local field
 * count to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.DetailTitleView;
import com.drabevel.module_detail.detail.ForYouView;

public abstract class ForYouDetailBinding extends ViewDataBinding {
    
    public DetailViewModel mViewModel;

    public final ForYouView detailRecommend;
    public final CommonAdView adView;
    public final DetailTitleView titleView;

    public ForYouDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ForYouView detailRecommend, CommonAdView adView, DetailTitleView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailRecommend = detailRecommend;
        this.adView = adView;
        this.titleView = titleView;
    }
}
