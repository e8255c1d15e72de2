/*
 * Base binding for a layout with an icon, a title, an action text and a LinearLayoutCompat
 * container. The four views are final and fixed at construction, while mViewModel is a plain
 * mutable slot that ImageLinearBinding fills through setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class AbstractImageLinearBinding extends ViewDataBinding {

    public final TextView actionText;

    public final LinearLayoutCompat container;

    public final AppCompatImageView iconView;

    public final TextView titleText;

    public DetailViewModel mViewModel;


    /**
     * Parameter order differs from field order, and ImageLinearBinding relies on this order when
     * it passes mapped views by array index.
     */
    public AbstractImageLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, AppCompatImageView iconView, LinearLayoutCompat container, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
        this.actionText = actionText;
    }
}
