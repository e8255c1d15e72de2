/*
 * Abstract data-binding base for a fragment layout. It holds final references to twelve views,
 * including two ad views, a live view, a seek bar, two containers and two spacers. It also carries
 * a view model and a visibility-updater listener, both of which start null.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_live.detail.LiveDetailView;
import com.drabevel.module_live.media.HXLiveView;
import com.drabevel.module_live.page.LiveFragment;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class LiveFragmentBinding extends ViewDataBinding {
    public final CommonAdView adView;
    public final ScrollView scrollView;
    public final HXErrorView errorView;
    public final LiveDetailView detailView;
    public final CommonAdView bottomAdView;
    public final ImageView posterImage;
    public final RelativeLayout playerContainer;
    public final HXLiveView liveView;
    public final SeekBar seekBar;
    public final RelativeLayout controlContainer;
    public final View topSpacer;
    public final View bottomSpacer;
    /**
     * Neither variable is final or set here; a concrete binding assigns them after construction,
     * so code reading them must allow for null.
     */
    public LiveViewModel mViewModel;
    public LiveFragment.ControlsVisibilityUpdater mListener;

    public LiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CommonAdView adView, ScrollView scrollView, HXErrorView errorView,
                                  LiveDetailView detailView, CommonAdView bottomAdView, ImageView posterImage,
                                  RelativeLayout playerContainer, HXLiveView liveView, SeekBar seekBar,
                                  RelativeLayout controlContainer, View topSpacer, View bottomSpacer) {
        // Order matters: a subclass passes views cast from its bindings array in exactly this
        // order. Several parameters share a type (two CommonAdView, two RelativeLayout, two View),
        // so swapping them would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.detailView = detailView;
        this.bottomAdView = bottomAdView;
        this.posterImage = posterImage;
        this.playerContainer = playerContainer;
        this.liveView = liveView;
        this.seekBar = seekBar;
        this.controlContainer = controlContainer;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
    }
}
