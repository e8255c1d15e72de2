/*
 * Holds an item, a SeriesListAdapter in mViewModel and three views for a series list layout.
 */
package app.binding3;

import android.view.View;

public abstract class SeriesListBinding extends androidx.databinding.ViewDataBinding {
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public app.original.list.SeriesListAdapter mViewModel;
    public final android.view.View dividerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView emptyText;

    /**
     * The parameters come in the order recyclerView, dividerView, emptyText, which differs from
     * the field order, so a subclass must pass its bindings in this order.
     */
    public SeriesListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View dividerView
        , android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
