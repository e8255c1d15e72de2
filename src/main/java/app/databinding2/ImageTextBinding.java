/*
 * Abstract binding base that keeps a layout's icon and label views in final fields set by the
 * constructor, for concrete subclasses to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;

    public ImageTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.label = textView;
    }
}
