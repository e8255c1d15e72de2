/*
 * Holds one image view and two text views as final fields for a layout with no data variables;
 * ImageTextBinding passes them in from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final TextView primaryText;

    public final TextView secondaryText;


    /**
     * The two texts are positional, so swapping these arguments swaps which view each field points
     * to.
     */
    public AbstractImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
