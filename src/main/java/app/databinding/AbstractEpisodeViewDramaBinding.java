/*
 * Exposes the EpisodeViewDramaTemplate of an episode drama layout as dramaView;
 * EpisodeViewDramaBinding supplies it from slot 0 of its mapped views and clears its tag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_detail.detail.EpisodeViewDramaTemplate;

public abstract class AbstractEpisodeViewDramaBinding extends ViewDataBinding {

    public final EpisodeViewDramaTemplate dramaView;


    public AbstractEpisodeViewDramaBinding(Object _bindingComponent, View _root, int _localFieldCount, EpisodeViewDramaTemplate dramaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dramaView = dramaView;
    }

}
