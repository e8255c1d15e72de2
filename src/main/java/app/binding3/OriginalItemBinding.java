/*
 * Holds an item reference and the OriginalItemView that forms the layout. OriginalItemViewBinding
 * passes that view in from slot 0 of its bindings array.
 */
package app.binding3;

import android.view.View;

public abstract class OriginalItemBinding extends androidx.databinding.ViewDataBinding {
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public final com.drabevel.module_original.view.OriginalItemView itemView;

    public OriginalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drabevel.module_original.view.OriginalItemView itemView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
    }
}
