/*
 * Abstract base binding that holds a search view model for subclasses and passes construction
 * straight to ViewDataBinding.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.SearchViewModel;

public abstract class DetailBaseBinding extends ViewDataBinding {

    public SearchViewModel viewModel;

    public DetailBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
