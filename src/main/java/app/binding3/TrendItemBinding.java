/*
 * Holds an item reference and the TrendItemView that forms the layout. TrendItemViewBinding
 * supplies that view from slot 0 of its bindings array.
 */
package app.binding3;

import android.view.View;

public abstract class TrendItemBinding extends androidx.databinding.ViewDataBinding {
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public final com.drabevel.module_original.view.TrendItemView trendView;

    public TrendItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.drabevel.module_original.view.TrendItemView trendView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trendView = trendView;
    }
}
