/*
 * Holds the views of a layout made of a LinearLayout root, a RecyclerView and a title text, plus a
 * slot for the detail view model. A subclass passes the views and the local field count to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    
    public DetailViewModel mViewModel;

    @NonNull
    public final LinearLayout linear;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linear, RecyclerView recyclerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linear = linear;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
}
