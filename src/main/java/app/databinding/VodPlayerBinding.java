/*
 * Declares the views and the two variable slots of the video player layout that
 * VodPlayerBindingImpl fills. The views include a texture view for the picture, subtitle, cover
 * and poster images, time texts, cast, menu, toast and ad views, and portrait and landscape
 * control views. The constructor just stores its 27 view arguments in final fields.
 * VodPlayerBindingImpl writes mViewModel and mListener through its setters, reads mViewModel in
 * executeBindings to size mediaTextureView, and reads mListener on each click of the six views it
 * wires.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.drabevel.common.play.player.HXTextureView;
import com.drabevel.common.play.view.AdCountdownView;
import com.drabevel.common.widget.HXPlayerErrorView;
import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.lib_ad.widget.ads.CornerAdView;
import com.drabevel.module_detail.media.HXVODView;
import com.drabevel.module_detail.media.VODCastView;
import com.drabevel.module_detail.media.VODFreeWatchView;
import com.drabevel.module_detail.media.VODLoginToastView;
import com.drabevel.module_detail.media.VODMenuView;
import com.drabevel.module_detail.media.VODOuterUrlView;
import com.drabevel.module_detail.media.VODToastView;
import com.drabevel.module_detail.media.VODViewLand;
import com.drabevel.module_detail.media.VODViewPort;

import app.detail.viewmodel.DetailViewModel;

public abstract class VodPlayerBinding extends ViewDataBinding {
    
    /**
     * Set by VodPlayerBindingImpl.setViewModel, which also marks dirty bit 0x4. executeBindings
     * reads two integer LiveData from it to size the texture view.
     */
    public DetailViewModel mViewModel;
    /**
     * Set by VodPlayerBindingImpl.setListener. Each click handler reads it at click time and skips
     * the call when it is null.
     */
    public HXVODView.AdActionHandler mListener;

    @NonNull
    public final FrameLayout rootLayout;
    public final AdCountdownView adCountdown;
    @NonNull
    public final ConstraintLayout bottomControls;
    @NonNull
    public final LinearLayout bottomBar;
    public final VODCastView castView;
    public final CornerAdView cornerAd;
    @NonNull
    public final HXRelativeLayout controlsLayout;
    public final AppCompatImageView closeButton;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView durationText;
    /**
     * coverImage, currentTimeText, nextButton, lockIcon, posterImage and durationText are the only
     * views that VodPlayerBindingImpl gives click listeners.
     */
    public final ImageView coverImage;
    public final HXPlayerErrorView errorView;
    public final ImageView lockIcon;
    public final VODFreeWatchView freeWatchView;
    public final ProgressBar loadingBar;
    public final VODLoginToastView loginToastView;
    public final VODOuterUrlView outerUrlView;
    public final TextView tvTitle;
    /**
     * executeBindings passes this view and the two unboxed LiveData values to
     * TextureViewHelper.resize whenever the size values, the view model or the whole binding are
     * invalidated.
     */
    public final HXTextureView mediaTextureView;
    public final ImageView nextButton;
    public final ImageView posterImage;
    public final VODMenuView menuView;
    public final VODViewLand landView;
    public final VODViewPort portView;
    public final VODToastView toastView;
    public final Toolbar toolbar;
    public final SubtitleView subtitleView;

    /**
     * Arguments are matched by position. The order here differs from the field order, and many
     * arguments share a type (ImageView, TextView, LinearLayout), so the cast list in
     * VodPlayerBindingImpl's constructor must follow this exact sequence.
     */
    public VodPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, ImageView coverImage, AdCountdownView adCountdown, TextView currentTimeText, AppCompatImageView closeButton, ImageView nextButton, VODCastView castView, ImageView lockIcon, HXRelativeLayout controlsLayout, CornerAdView cornerAd, ConstraintLayout bottomControls, HXPlayerErrorView errorView, ImageView posterImage, VODFreeWatchView freeWatchView, ProgressBar loadingBar, VODLoginToastView loginToastView, VODOuterUrlView outerUrlView, TextView tvTitle, SubtitleView subtitleView, HXTextureView mediaTextureView, VODToastView toastView, Toolbar toolbar, LinearLayout bottomBar, TextView durationText,  VODViewLand landView, VODMenuView menuView, VODViewPort portView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.adCountdown = adCountdown;
        this.currentTimeText = currentTimeText;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.castView = castView;
        this.lockIcon = lockIcon;
        this.controlsLayout = controlsLayout;
        this.cornerAd = cornerAd;
        this.bottomControls = bottomControls;
        this.errorView = errorView;
        this.posterImage = posterImage;
        this.freeWatchView = freeWatchView;
        this.loadingBar = loadingBar;
        this.loginToastView = loginToastView;
        this.outerUrlView = outerUrlView;
        this.tvTitle = tvTitle;
        this.subtitleView = subtitleView;
        this.mediaTextureView = mediaTextureView;
        this.toastView = toastView;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.durationText = durationText;
        this.landView = landView;
        this.portView = portView;
        this.menuView = menuView;
    }
}
