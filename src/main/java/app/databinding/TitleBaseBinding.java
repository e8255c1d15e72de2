/*
 * Abstract base binding holding a root ConstraintLayout, a title TextView and a subtitle TextView
 * from the subclass, plus a public viewModel field that subclasses assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public DetailViewModel viewModel;

    /**
     * ViewDataBinding is set up first with localFieldCount, then the three views are stored.
     */
    public TitleBaseBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {

        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

    }

}
