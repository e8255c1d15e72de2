/*
 * Abstract data-binding base for a control panel layout: it keeps final references to six views
 * that a subclass resolves before calling the constructor. It also holds two mutable variables,
 * the view model and a playback-actions listener, which the subclass setters assign.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.viewmodel.LiveViewModel;

import com.drabevel.module_live.media.LiveCenterControlView;
import com.drabevel.module_live.media.LiveViewPort;

public abstract class BaseControlPanelBinding extends ViewDataBinding {
    public final LiveCenterControlView controlView;
    public final TextView titleText;
    public final ImageView iconImage;
    public final ImageButton playButton;
    public final TextView timeText;
    public final TextView durationText;
    /**
     * Neither variable is final or set by this constructor, so both start as null until
     * setVariable or a setter in the subclass assigns them.
     */
    public LiveViewModel mViewModel;
    public LiveViewPort.PlaybackActions mListener;

    public BaseControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LiveCenterControlView controlView, TextView titleText, ImageView iconImage,
                                      ImageButton playButton, TextView timeText, TextView durationText) {
        // The local field count tells the base class how many observable fields this binding will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.controlView = controlView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.playButton = playButton;
        this.timeText = timeText;
        this.durationText = durationText;
    }
}
