/*
 * Abstract binding for a list screen that holds a recycler view, an error view and a progress bar,
 * plus item model, layout manager and view model variables. Subclasses such as
 * EpgFragmentCategoryLandBinding pass the three views to the constructor and assign the variables
 * in their setters.
 */
package app.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.adapter.SeriesCardAdBinder;
import app.list.ListViewModel;

import com.drabevel.common.widget.HXErrorView;

public abstract class ErrorListBinding extends ViewDataBinding {
    public final HXErrorView errorView;
    public SeriesCardAdBinder itemModel;
    public GridLayoutManager layoutManager;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public ListViewModel viewModel;

    public ErrorListBinding(Object obj, View view, int i, RecyclerView recyclerView2, HXErrorView hXErrorView, ProgressBar progressBar2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.errorView = hXErrorView;
        this.progressBar = progressBar2;
    }
}
