/*
 * Base binding for a layout with title, subtitle and action texts inside a LinearLayoutCompat
 * container. The views are final constructor arguments, and mViewModel is a mutable slot that
 * LinearTextBinding sets later.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class AbstractLinearTextBinding extends ViewDataBinding {

    public final TextView actionText;

    public final LinearLayoutCompat container;

    public final TextView subtitleText;

    public final TextView titleText;

    public DetailViewModel mViewModel;


    /**
     * Arguments are positional; LinearTextBinding passes mapped slots 3, 1, 2 and 4 in this order.
     */
    public AbstractLinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayoutCompat container, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
