/*
 * Holds the views of a playback controls layout and two variable slots, a detail view model and a
 * menu actions listener, for a subclass to fill. The controls include a seek bar and its
 * container, a play button, a cover and a thumbnail image, a lock icon and several time and name
 * texts. The constructor only assigns the fifteen views to final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.common.widget.HXSeekBar;
import com.drabevel.module_detail.media.VODViewLand;

import app.detail.viewmodel.DetailViewModel;

public abstract class VodLandBinding extends ViewDataBinding {
    
    public DetailViewModel mViewModel;
    public VODViewLand.MenuActions mListener;

    @NonNull
    public final HXRelativeLayout rootLayout;
    public final AppCompatImageView lockIcon;
    public final FrameLayout frameLayout;
    public final TextView nameText;
    public final TextView durationText;
    public final TextView currentTimeText;
    public final TextView timeText;
    public final ConstraintLayout bottomBar;
    public final LinearLayout controlsLayout;
    public final ImageView coverImage;
    public final ImageButton playButton;
    public final TextView sizeText;
    public final ImageView thumbnail;
    public final HXSeekBar seekBar;
    public final LinearLayout seekBarLayout;

    /**
     * Parameter order, not field order, decides which view lands in which field. Five parameters
     * are TextViews and two are LinearLayouts, so a caller that swaps two of them still compiles
     * but wires the wrong view.
     */
    public VodLandBinding(Object _bindingComponent, View _root, int _localFieldCount, HXRelativeLayout rootLayout, TextView timeText, TextView durationText, TextView nameText, LinearLayout controlsLayout, AppCompatImageView lockIcon, ConstraintLayout bottomBar, ImageButton playButton, TextView currentTimeText, LinearLayout seekBarLayout, ImageView coverImage, TextView sizeText, HXSeekBar seekBar, FrameLayout frameLayout, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.nameText = nameText;
        this.controlsLayout = controlsLayout;
        this.lockIcon = lockIcon;
        this.bottomBar = bottomBar;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.seekBarLayout = seekBarLayout;
        this.coverImage = coverImage;
        this.sizeText = sizeText;
        this.seekBar = seekBar;
        this.frameLayout = frameLayout;
        this.thumbnail = thumbnail;
    }
}
