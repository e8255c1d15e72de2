/*
 * Base binding for the play, pause and next icons of a video center control. The icons are final
 * constructor arguments, while mViewModel and mListener, a VODCenterControlView.PlaybackControls,
 * are mutable and null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.VODCenterControlView;

public abstract class AbstractVodCenterControlBinding extends ViewDataBinding {

    public final ImageView nextIcon;

    public final ImageView pauseIcon;

    public final ImageView playIcon;

    public DetailViewModel mViewModel;

    public VODCenterControlView.PlaybackControls mListener;


    public AbstractVodCenterControlBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView playIcon, ImageView pauseIcon, ImageView nextIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.nextIcon = nextIcon;
    }
}
