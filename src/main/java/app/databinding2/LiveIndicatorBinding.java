/*
 * Abstract binding base holding the views of a live item card: icon, card, title, indicator icon,
 * playing indicator, subtitle, content layout and duration, all final and set once by the
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drabevel.module_live.widget.HXPlayingIndicatorView;

public abstract class LiveIndicatorBinding extends ViewDataBinding {
    public final ImageView icon;
    public final CardView cardView;
    public final TextView titleView;
    public final ImageView indicatorIcon;
    public final HXPlayingIndicatorView playingIndicator;
    public final TextView subtitleView;
    public final RelativeLayout contentLayout;
    public final TextView durationView;

    /**
     * Parameters arrive in field order, and LiveCardBinding casts its mapBindings slots to match
     * this order, so reordering the parameters means updating every caller.
     */
    public LiveIndicatorBinding(Object obj, View view, int i, ImageView imageView, CardView cardView,
                                TextView titleView, ImageView imageView2, HXPlayingIndicatorView hXPlayingIndicatorView, TextView textView2,
                                RelativeLayout relativeLayout, TextView durationView) {
        super(obj, view, i);
        this.icon = imageView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.indicatorIcon = imageView2;
        this.playingIndicator = hXPlayingIndicatorView;
        this.subtitleView = textView2;
        this.contentLayout = relativeLayout;
        this.durationView = durationView;
    }
}
