/*
 * Abstract binding for a search results layout with one recycler view and a SearchViewModel
 * variable. bind(view) takes the default data binding component and passes it to
 * bindWithComponent. That method binds the view against the fragment_result_all layout id and
 * casts the result to this type.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.LayoutIds;
import app.search.SearchViewModel;

public abstract class FragmentResultAllBinding extends ViewDataBinding {
    public SearchViewModel viewModel;
    public final RecyclerView recyclerView;

    public FragmentResultAllBinding(Object obj, View view, int i, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
    }

    @Deprecated
    public static FragmentResultAllBinding bindWithComponent(View view, Object obj) {
        return (FragmentResultAllBinding) ViewDataBinding.bind(obj, view, LayoutIds.fragment_result_all);
    }

    public static FragmentResultAllBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
