/*
 * Holds a player layout's error view, progress bar, texture view and two icons. It also holds the
 * listener, player state and view model variables that a subclass sets.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.play.player.HXTextureView;
import com.drabevel.common.widget.HXPlayerErrorView;

import app.original.view.OriginalPlayerView;
import com.drabevel.module_original.viewmodel.OriginalViewModel;
import app.viewmodel.PlayerViewModel;

public abstract class PlayerBinding extends ViewDataBinding {

    public final HXPlayerErrorView errorView;

    public final ImageView lockIcon;

    public final ImageView pauseIcon;

    public final ProgressBar progressView;

    public final HXTextureView textureView;

    public OriginalPlayerView.PlayerControls mListener;

    public PlayerViewModel mPlayerState;

    public OriginalViewModel mViewModel;


    /**
     * Parameter vPlay becomes pauseIcon and vRetry becomes lockIcon; subclasses must pass the
     * views in this parameter order.
     */
    public PlayerBinding(Object obj, View view, int i,
            HXPlayerErrorView hXPlayerErrorView,
            ProgressBar progressBar,
            HXTextureView vTextureView, ImageView vPlay, ImageView vRetry) {

        super(obj, view, i);
        this.errorView = hXPlayerErrorView;
        this.progressView = progressBar;
        this.textureView = vTextureView;
        this.pauseIcon = vPlay;
        this.lockIcon = vRetry;

    }
}
