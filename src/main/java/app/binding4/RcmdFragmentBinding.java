/*
 * Abstract base for the recommendation page binding. It stores the background image, error view,
 * match image, list, scroll view and banner view passed by a subclass constructor, and declares
 * the variables a subclass fills: an adapter, a toast listener, a scroll-to-top helper and the
 * view model. The fields are public, so subclasses and callers read views and variables directly.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.adapter.GroupAdapter;
import app.viewmodel.RcmdViewModel;
import app.viewmodel.ToastViewModel;

import com.drabevel.common.widget.HXErrorView;
import com.drabevel.common.widget.HXScrollView;
import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.module_epg.page.RCMDFragment;
import com.drabevel.module_epg.view.HXBannerView;

public abstract class RcmdFragmentBinding extends ViewDataBinding {

    // views
    public final ImageView backgroundImage;

    public final HXErrorView errorView;

    public final MatchWImageView matchImage;

    public final RecyclerView recyclerView;

    public final HXScrollView scrollView;

    public final HXBannerView bannerView;

    // variables
    public GroupAdapter data;
    public ToastViewModel listener;
    /**
     * RcmdBannerBinding reads this when the background image is clicked, not during a binding
     * pass.
     */
    public RCMDFragment.ScrollTopHelper fragmentListener;
    public RcmdViewModel viewModel;

    // constructor
    public RcmdFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backgroundImage
            , HXErrorView errorView
            , MatchWImageView matchImage
            , RecyclerView recyclerView
            , HXScrollView scrollView
            , HXBannerView bannerView
    ) {
        // localFieldCount sizes the parent's observer table; RcmdBannerBinding passes 3 for its
        // loading, title and banners LiveData.
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.errorView = errorView;
        this.matchImage = matchImage;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.bannerView = bannerView;
    }
}
