/*
 * Abstract base binding that holds the player view, set once by the constructor, and a mutable
 * player view state field for subclasses to assign.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.player.PlayerViewState;

import com.drabevel.module_epg.page.ellatia.player.CusPlayerView;

public abstract class PlayerBaseBinding extends ViewDataBinding {

    public final CusPlayerView playerView;

    public PlayerViewState viewState;

    public PlayerBaseBinding(Object bindingComponent, View root, int localFieldCount, CusPlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }
}
