/*
 * Abstract base binding holding a root ConstraintLayout and a title TextView supplied by the
 * subclass, plus a public viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final TextView titleText;

    public DetailViewModel viewModel;

    /**
     * ViewDataBinding is set up with localFieldCount before the views are stored; viewModel stays
     * null until a setter assigns it.
     */
    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView titleText) {

        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;

        this.titleText = titleText;

    }

}
