/*
 * Holds the views of a series detail page, plus the view model and mark-seen handler that a
 * concrete binding wires to them. The constructor passes the tag, root and observer count to
 * ViewDataBinding and stores each view once. The two mutable fields start null and are filled
 * later through a subclass's setters, such as SeriesDetailBinding's, whose rebinds and click
 * handler read them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;
import app.episode.ui.EpisodeListTemplate;
import com.drabevel.lib_ad.image.view.CommonAdView;
import com.drabevel.module_detail.detail.DetailTitleView;
import com.drabevel.module_detail.detail.ForYouView;

public abstract class DetailPageBinding extends ViewDataBinding {

    public final CommonAdView adView;
    public final ForYouView forYouView;
    public final RecyclerView episodeList;
    public final TextView durationView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final DetailTitleView detailTitleView;
    /**
     * Null until a subclass setter assigns it, so any code that reads it has to allow for null.
     */
    public DetailViewModel viewModel;
    /**
     * Read at click time by the subclass click handler rather than captured when bindings run.
     */
    public EpisodeListTemplate.MarkSeenHandler listener;

    public DetailPageBinding(Object _internal_component_tag, View root, int localFieldCount, CommonAdView adView, ForYouView forYouView, TextView titleView, RecyclerView episodeList, TextView subtitleView, TextView durationView, DetailTitleView detailTitleView) {
        super(_internal_component_tag, root, localFieldCount);
        this.adView = adView;
        this.forYouView = forYouView;
        this.titleView = titleView;
        this.episodeList = episodeList;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.detailTitleView = detailTitleView;
    }
}
