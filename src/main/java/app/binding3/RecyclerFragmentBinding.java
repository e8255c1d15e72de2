/*
 * Holds the variables and view references for a layout built around a RecyclerView. The variables
 * are the item, a StandardViewModel, a LinearLayoutManager and a ScrollToTop listener; the views
 * are an image view, an error view, a MatchWImageView and the list. The abstract class keeps only
 * these references: a subclass supplies the views through the constructor and manages the variable
 * fields.
 */
package app.binding3;

import android.view.View;

import com.drabevel.module_original.page.StandardFragment;

public abstract class RecyclerFragmentBinding extends androidx.databinding.ViewDataBinding {
    public com.drabevel.module_original.viewmodel.OriginalViewModel mItem;
    public com.drabevel.module_original.viewmodel.StandardViewModel mViewModel;
    public androidx.recyclerview.widget.LinearLayoutManager mLayoutManager;
    public StandardFragment.ScrollToTop mListener;
    public final android.widget.ImageView imageView;
    public final com.drabevel.common.widget.HXErrorView errorView;
    public final com.drabevel.common.widget.MatchWImageView matchImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public RecyclerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , com.drabevel.common.widget.HXErrorView errorView
        , com.drabevel.common.widget.MatchWImageView matchImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.errorView = errorView;
        this.matchImage = matchImage;
        this.recyclerView = recyclerView;
    }
}
