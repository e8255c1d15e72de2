/*
 * Holds the ad view found in a bound layout, handing the binding component, root and
 * observed-field count straight to ViewDataBinding.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.lib_ad.image.view.CommonAdView;

public abstract class AdViewBinding extends ViewDataBinding {
    public final CommonAdView adView;

    public AdViewBinding(Object _bindingComponent,
        View _root, int _localFieldCount,
        CommonAdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
