/*
 * Holds the single EpisodeViewDramaTemplate of an episode drama layout as the final field
 * dramaView, set once when the binding is built over its root view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_detail.detail.EpisodeViewDramaTemplate;

public abstract class AbstractEpisodeDramaBinding extends ViewDataBinding {

    public final EpisodeViewDramaTemplate dramaView;


    public AbstractEpisodeDramaBinding(Object _bindingComponent, View _root, int _localFieldCount, EpisodeViewDramaTemplate dramaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dramaView = dramaView;
    }

}
