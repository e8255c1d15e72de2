/*
 * Holds the launcher screen's view references and its two bindable variables, viewModel and
 * listener, for the binding subclass. The view fields are final and set once by the constructor,
 * while the subclass's setters assign the variables.
 */
package app.launcher.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LoadingViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.phone.page.HXLauncherActivity;

public abstract class LauncherActivityBindingBase extends ViewDataBinding {
    public final ImageView ivTop;
    public final ImageView ivBottom;
    public final HXRoundTextView btnPrimary;
    public final ImageView ivIcon;
    public final HXRoundTextView btnSecondary;
    public final ImageView ivBadge;
    public LoadingViewModel viewModel;
    public HXLauncherActivity.LauncherActions listener;

    public LauncherActivityBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView ivTop, ImageView ivBottom,
                                          HXRoundTextView btnPrimary, ImageView ivIcon, HXRoundTextView btnSecondary, ImageView ivBadge) {
        // localFieldCount sizes the base class's table of observed fields; the subclass passes 1.
        super(bindingComponent, root, localFieldCount);
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
        this.btnPrimary = btnPrimary;
        this.ivIcon = ivIcon;
        this.btnSecondary = btnSecondary;
        this.ivBadge = ivBadge;
    }
}
