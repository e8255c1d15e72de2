/*
 * Holds references to the twenty views of the trend item detail layout, along with the item and an
 * ActionHandler listener. The constructor only stores each view. TrendItemPlayerBinding passes the
 * views in from its bindings array, sets mListener through its setter and reads it when a click
 * arrives; mItem is only stored.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class TrendItemDetailBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.SeekBar seekBar;
    public final android.widget.RelativeLayout relativeLayout;
    public final View topView;
    public final View bottomView;
    public final LinearLayout linearLayout;
    public final ImageView imageView;
    public final android.widget.TextView titleText;
    public final ImageView iconImage;
    public final android.widget.FrameLayout containerFrame;
    public final View overlayView;
    public final android.widget.TextView subtitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final LinearLayout infoLayout;
    public final ImageView posterImage;
    public final android.widget.TextView durationText;
    public final ImageView playIcon;
    public final android.widget.TextView countText;
    public final android.widget.RelativeLayout actionLayout;
    /**
     * Unlike the views, these two fields are mutable and are written by a subclass's setters.
     */
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public com.drabevel.module_original.view.TrendItemView.ActionHandler mListener;

    /**
     * The twenty views come in a fixed parameter order that does not follow slot order. For
     * example, TrendItemPlayerBinding passes slot 19 as frameLayout and slot 0 as rootLayout. Any
     * new view must therefore go into this list and into every caller at the same position.
     */
    public TrendItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.ProgressBar progressBar
        , android.widget.SeekBar seekBar
        , android.widget.RelativeLayout relativeLayout
        , View topView
        , View bottomView
        , LinearLayout linearLayout
        , ImageView imageView
        , android.widget.TextView titleText
        , ImageView iconImage
        , android.widget.FrameLayout containerFrame
        , View overlayView
        , android.widget.TextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , LinearLayout infoLayout
        , ImageView posterImage
        , android.widget.TextView durationText
        , ImageView playIcon
        , android.widget.TextView countText
        , android.widget.RelativeLayout actionLayout
        ) {
        // Every view field is final and is set right after the superclass constructor, so none of
        // them can change during the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.relativeLayout = relativeLayout;
        this.topView = topView;
        this.bottomView = bottomView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.containerFrame = containerFrame;
        this.overlayView = overlayView;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.posterImage = posterImage;
        this.durationText = durationText;
        this.playIcon = playIcon;
        this.countText = countText;
        this.actionLayout = actionLayout;
    }
}
