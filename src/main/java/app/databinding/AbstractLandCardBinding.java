/*
 * Holds the single HXLandView of a card layout; LandCardBinding supplies it from slot 0 of its
 * mapped views, so the card view is also the binding root.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.ui.card.HXLandView;

public abstract class AbstractLandCardBinding extends ViewDataBinding {

    public final HXLandView landView;


    public AbstractLandCardBinding(Object _bindingComponent, View _root, int _localFieldCount, HXLandView landView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landView = landView;
    }

}
