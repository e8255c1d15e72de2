/*
 * Fills the North America tab's horizontal row of recommended series, one item per series, each
 * with its icon and title. setSeries copies the given list into its own, so later changes to the
 * caller's list do not show until setSeries is called again. A tap builds a DFTarget with the
 * North America root, the series id and the title, and hands it to ActivityNavigator.openTarget.
 */
package com.drabevel.phone.main.northamerica.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.main.bean.RecommendSeriesPlaylists;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/** The recommended series row of the North America tab: icon and title; a tap opens the series. */
public class RecommendSeriesAdapter extends RecyclerView.Adapter<RecommendSeriesAdapter.Holder> {
    private final Context context;
    /**
     * Final and owned here; setSeries refills it in place instead of replacing it.
     */
    private final List<RecommendSeriesPlaylists.RecommendSeriesPlaylistsBean> series = new ArrayList<>();

    public RecommendSeriesAdapter(Context context) {
        this.context = context;
    }

    public void setSeries(List<RecommendSeriesPlaylists.RecommendSeriesPlaylistsBean> list) {
        // Cleared, then refilled; a null list empties the row.
        series.clear();
        if (list != null) {
            series.addAll(list);
        }
        // A full refresh; no item-level change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_series, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecommendSeriesPlaylists.RecommendSeriesPlaylistsBean bean = series.get(position);
        holder.title.setText(bean.getSeriesPlaylistTitle());
        // Loaded with the adapter's context; the placeholder shows until the icon arrives.
        Glide.with(context).load(bean.getSeriesPlaylistIcon()).placeholder(R.drawable.df_placeholder).into(holder.icon);
        // A new listener on each bind replaces the recycled view's old one, so a tap opens the
        // series shown now.
        holder.itemView.setOnClickListener(v -> {
            DFTarget target = new DFTarget();
            // The root is the raw NORTH_AMERICA constant, whereas SeriesListAdapter maps it
            // through CategoryCodeMapper.getRootId.
            target.setRootId(CategoryTypeParser.NORTH_AMERICA);
            target.setProgramId(bean.getSeriesPlaylistId());
            target.setName(bean.getSeriesPlaylistTitle());
            ActivityNavigator.openTarget(v.getContext(), target);
        });
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_recommed_series);
            title = view.findViewById(R.id.tv_recommend_series);
        }
    }
}
