/*
 * Abstract base for a binding around a single HXPosterView that keeps a BaseTarget variable, which
 * subclasses must accept through setTarget.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.bean.BaseTarget;
import com.drabevel.common.ui.card.HXPosterView;

public abstract class PosterBinding2 extends ViewDataBinding {

    // views
    public final HXPosterView posterView;

    // variables
    public BaseTarget target;

    // constructor
    public PosterBinding2(Object bindingComponent, View root, int localFieldCount
            , HXPosterView posterView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.posterView = posterView;
    }

    /**
     * Abstract, so each subclass decides how the target reaches the poster view.
     */
    public abstract void setTarget(BaseTarget bean);
}
