/*
 * Base holding three image views, three click-target views, and the view model and presenter
 * fields that subclasses set. The constructor stores each view after passing the component, root
 * and observed-field count to ViewDataBinding.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.HomeTabFragment.QuickEntryHandler;
import app.viewmodel.ControlsViewModel;

public abstract class ImageGridBinding extends ViewDataBinding {
    public ControlsViewModel mViewModel;

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;

    /**
     * ControlsBinding reads this at click time, so it may be null or replaced between clicks; when
     * null, clicks do nothing there.
     */
    public QuickEntryHandler mPresenter;

    public ImageGridBinding(Object _bindingComponent,
        View _root, int _localFieldCount,
        ImageView imageOne, ImageView imageTwo,
        ImageView imageThree, View viewOne, View viewTwo, View viewThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
    }
}
