/*
 * Holds a panel's root layout and two text views, passed in by a concrete binding's constructor,
 * plus a view model field that a subclass setter assigns after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class PanelBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;
    /**
     * Mutable and null until set, unlike the final view fields.
     */
    public DetailViewModel viewModel;

    public PanelBinding(Object _internal_component_tag, View root, int localFieldCount, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
        super(_internal_component_tag, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
