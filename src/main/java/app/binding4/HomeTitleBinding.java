/*
 * Abstract base binding for the title bar that keeps six final views assigned once by the
 * constructor. It also has two mutable fields: the controls view model, and the click handler that
 * a subclass calls when an icon is clicked.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ControlsViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_epg.view.HomeTitleBar;

public abstract class HomeTitleBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final ImageView homeIcon;
    public final HXRoundTextView actionButton;
    public final View divider;
    public final ImageView menuIcon;

    public ControlsViewModel viewModel;

    /**
     * Null until a subclass setter assigns it; clicks read it at click time.
     */
    public HomeTitleBar.ClickHandler titleListener;

    public HomeTitleBinding(Object bindingComponent, View root, int localFieldCount, ImageView backIcon,
                            ImageView searchIcon, ImageView homeIcon, HXRoundTextView actionButton, View divider,
                            ImageView menuIcon) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.homeIcon = homeIcon;
        this.actionButton = actionButton;
        this.divider = divider;
        this.menuIcon = menuIcon;
    }
}
