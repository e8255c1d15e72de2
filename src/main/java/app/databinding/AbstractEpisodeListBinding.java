/*
 * Base binding for an episode list panel. It exposes six views as final fields fixed at
 * construction: title and count texts, the content layout, the RecyclerView, and a footer layout
 * with its text. It also has two mutable slots, a DetailViewModel and an
 * EpisodeListPopView.StateResetter, which the constructor never sets.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.common.widget.HXRelativeLayout;
import com.drabevel.module_detail.detail.EpisodeListPopView;

public abstract class AbstractEpisodeListBinding extends ViewDataBinding {

    /**
     * Not final and not assigned by the constructor, so this field and mListener stay null until
     * something assigns them after construction.
     */
    public DetailViewModel mViewModel;

    public EpisodeListPopView.StateResetter mListener;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final TextView countText;

    public final HXRelativeLayout footerLayout;

    public final TextView footerText;


    /**
     * Each argument is stored in the field of the same role, so callers must pass the views in
     * exactly this parameter order.
     */
    public AbstractEpisodeListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ConstraintLayout contentLayout, RecyclerView recyclerView, TextView countText, HXRelativeLayout footerLayout, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
