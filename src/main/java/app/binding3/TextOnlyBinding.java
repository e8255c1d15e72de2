/*
 * Holds an item reference and one TextView; ConstraintTextBinding supplies the view from slot 1 of
 * its bindings array and stores the item.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

public abstract class TextOnlyBinding extends androidx.databinding.ViewDataBinding {
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public final TextView textView;

    public TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
