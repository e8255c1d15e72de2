/*
 * Holds the playback menu's title, label and value text views, a switch button and a divider, all
 * passed in by a concrete binding's constructor. It also holds a view model and a menu action
 * listener that subclass setters assign after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;
import com.drabevel.common.widget.CustomSwitchButton;
import com.drabevel.module_detail.media.VODMenuView;

public abstract class VODMenuBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView labelView;
    public final TextView valueView;
    public final CustomSwitchButton switchButton;
    public final View divider;
    public DetailViewModel viewModel;
    /**
     * Null until set; the subclass click handler reads it when a click happens and skips the call
     * while it is null.
     */
    public VODMenuView.MenuActions menuListener;

    /**
     * Parameter order differs from field order: title view, switch, label, value, then divider.
     */
    public VODMenuBaseBinding(Object _internal_component_tag, View root, int localFieldCount, TextView titleView, CustomSwitchButton switchButton, TextView labelView, TextView valueView, View divider) {
        super(_internal_component_tag, root, localFieldCount);
        this.titleView = titleView;
        this.switchButton = switchButton;
        this.labelView = labelView;
        this.valueView = valueView;
        this.divider = divider;
    }
}
