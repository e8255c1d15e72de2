/*
 * Holds the views of a live player layout: the video surface, ad and countdown views, cast, toast
 * and error views, landscape and portrait control views, a toolbar and text labels. It also
 * declares a view-model variable and an ad-actions listener variable. A concrete subclass locates
 * the views and passes them to the constructor in parameter order. Each view is kept in a public
 * final field so callers use it directly. Nothing here reads either variable or updates a view.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.play.player.HXTextureView;
import com.drabevel.common.play.view.AdCountdownView;
import com.drabevel.common.widget.HXPlayerErrorView;
import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.lib_ad.widget.ads.CornerAdView;
import com.drabevel.module_live.media.HXLiveView;
import com.drabevel.module_live.media.LiveCastView;
import com.drabevel.module_live.media.LiveToastView;
import com.drabevel.module_live.media.LiveViewLand;
import com.drabevel.module_live.media.LiveViewPort;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class LivePlayerBinding2 extends ViewDataBinding {

  public final AdCountdownView countdownView;

  public final TextView titleText;

  public final ImageView iconView;

  public final HXRelativeLayout surfaceContainer;

  public final LiveCastView castView;

  public final CornerAdView adView;

  public final ProgressBar progressBar;

  public final HXTextureView textureView;

  public final FrameLayout flowContainer;

  public final ImageView coverIcon;

  public final HXPlayerErrorView errorView;

  public final LiveViewLand landView;

  public final LiveViewPort portView;

  public final LiveToastView toastView;

  public final Toolbar toolbar;

  public final LinearLayout controlsContainer;

  public final TextView subtitleText;

  public final ImageView logoIcon;

  /**
   * Not final and null until assigned; nothing in this class reads it.
   */
  public LiveViewModel viewModel;

  /**
   * Declared only, like viewModel; it starts null and no view here uses it.
   */
  public HXLiveView.AdActions liveListener;

  /**
   * The eighteen view arguments are stored by position, so subclasses must pass them in this
   * order. _localFieldCount goes to ViewDataBinding to size its table of observed fields.
   */
  public LivePlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AdCountdownView countdownView, TextView titleText, ImageView iconView,
      HXRelativeLayout surfaceContainer, LiveCastView castView, CornerAdView adView,
      ProgressBar progressBar, HXTextureView textureView, FrameLayout flowContainer,
      ImageView coverIcon, HXPlayerErrorView errorView, LiveViewLand landView,
      LiveViewPort portView, LiveToastView toastView, Toolbar toolbar,
      LinearLayout controlsContainer, TextView subtitleText, ImageView logoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.surfaceContainer = surfaceContainer;
    this.castView = castView;
    this.adView = adView;
    this.progressBar = progressBar;
    this.textureView = textureView;
    this.flowContainer = flowContainer;
    this.coverIcon = coverIcon;
    this.errorView = errorView;
    this.landView = landView;
    this.portView = portView;
    this.toastView = toastView;
    this.toolbar = toolbar;
    this.controlsContainer = controlsContainer;
    this.subtitleText = subtitleText;
    this.logoIcon = logoIcon;
  }

}
