/*
 * Base binding for a live list item. It holds five views (title, status and time labels, a content
 * layout and a playing indicator) plus a view model field. The constructor stores the views in the
 * order given; LiveItemBinding supplies them from its mapped slots.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.widget.HXPlayingIndicatorView;

import com.drabevel.module_live.viewmodel.LiveViewModel;

public abstract class LivePlayingBinding extends ViewDataBinding {

  public final TextView titleView;

  public final LinearLayout contentLayout;

  public final HXPlayingIndicatorView playingIndicator;

  public final TextView statusText;

  public final TextView timeText;

  public LiveViewModel viewModel;

  public LivePlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout contentLayout, HXPlayingIndicatorView playingIndicator,
      TextView statusText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.playingIndicator = playingIndicator;
    this.statusText = statusText;
    this.timeText = timeText;
  }

}
