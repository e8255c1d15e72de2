/*
 * Exposes a single HXLandView as landView; the field is final, so it is set once through the
 * constructor and never replaced.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.ui.card.HXLandView;

public abstract class AbstractLandBinding extends ViewDataBinding {

    public final HXLandView landView;


    public AbstractLandBinding(Object _bindingComponent, View _root, int _localFieldCount, HXLandView landView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landView = landView;
    }

}
