/*
 * Holds a popup layout's header image, empty view, list and title. It also holds adapter, layout
 * manager, close-callback and view model variables, none of which is assigned here; a subclass or
 * caller fills them.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.module_original.adapter.PopSeriesGroupAdapter;

import app.original.popup.OriginalSeriesPopup;
import com.drabevel.module_original.viewmodel.OriginalViewModel;

public abstract class PopSeriesGroupBinding extends ViewDataBinding {

    public final View emptyView;

    public final ImageView header;

    public final RecyclerView list;

    public PopSeriesGroupAdapter mAdapter;

    public LinearLayoutManager mLayoutManager;

    public OriginalSeriesPopup.CloseCallback mListener;

    public OriginalViewModel mViewModel;

    public final TextView title;


    /**
     * i goes to ViewDataBinding as the number of observed fields.
     */
    public PopSeriesGroupBinding(Object obj,
            View view,
            int i,
            ImageView imageView,
            View view2,
            RecyclerView recyclerView,
            TextView textView) {
        super(obj, view, i);
        this.header = imageView;
        this.emptyView = view2;
        this.list = recyclerView;
        this.title = textView;
    }
}
