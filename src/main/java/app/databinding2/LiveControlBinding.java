/*
 * Holds references to the playback control views of a live player layout, plus two bindable
 * variables: a view model and a landscape-controls listener. A concrete subclass finds the views
 * and passes them to the constructor. The constructor keeps each one in a public final field so
 * callers reach it without a lookup. Neither variable is assigned or read in this class.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.module_live.media.LiveCenterControlView;
import com.drabevel.module_live.media.LiveViewLand;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class LiveControlBinding extends ViewDataBinding {

  public final LiveCenterControlView centerControl;

  public final TextView currentTimeText;

  public final TextView totalTimeText;

  public final LinearLayout bottomBar;

  public final HXRelativeLayout progressContainer;

  public final TextView titleText;

  public final ConstraintLayout controlRoot;

  public final TextView liveBadge;

  public final LinearLayout fullscreenContainer;

  public final TextView bottomTime;

  public final SeekBar seekBar;

  public final ImageButton playButton;

  public final FrameLayout muteContainer;

  public final ImageView fullscreenIcon;

  /**
   * Not final and null until something assigns it. Setting it alone changes no view here.
   */
  public LiveViewModel viewModel;

  public LiveViewLand.PlayerControls landListener;

  /**
   * The view arguments are stored by position, so callers must pass them in this exact order.
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  public LiveControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveCenterControlView centerControl, TextView currentTimeText, TextView totalTimeText,
      LinearLayout bottomBar, HXRelativeLayout progressContainer, TextView titleText,
      ConstraintLayout controlRoot, TextView liveBadge, LinearLayout fullscreenContainer,
      TextView bottomTime, SeekBar seekBar, ImageButton playButton, FrameLayout muteContainer,
      ImageView fullscreenIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerControl = centerControl;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.bottomBar = bottomBar;
    this.progressContainer = progressContainer;
    this.titleText = titleText;
    this.controlRoot = controlRoot;
    this.liveBadge = liveBadge;
    this.fullscreenContainer = fullscreenContainer;
    this.bottomTime = bottomTime;
    this.seekBar = seekBar;
    this.playButton = playButton;
    this.muteContainer = muteContainer;
    this.fullscreenIcon = fullscreenIcon;
  }

}
