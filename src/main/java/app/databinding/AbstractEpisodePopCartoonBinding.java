/*
 * Wraps a layout whose only bound view is an EpisodePopViewCartoonTemplate, kept in
 * popCartoonView; EpisodePopCartoonBinding fills it from the first mapped view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.module_detail.detail.EpisodePopViewCartoonTemplate;

public abstract class AbstractEpisodePopCartoonBinding extends ViewDataBinding {

    public final EpisodePopViewCartoonTemplate popCartoonView;


    public AbstractEpisodePopCartoonBinding(Object _bindingComponent, View _root, int _localFieldCount, EpisodePopViewCartoonTemplate popCartoonView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popCartoonView = popCartoonView;
    }

}
