/*
 * Fills a North America page's vertical list with series, each shown with its landscape image and
 * title. setSeries copies the caller's list and refreshes everything, and a null list empties the
 * page. A tap opens the series through ActivityNavigator with a DFTarget built from the mapped
 * North America root id.
 */
package com.drabevel.phone.main.northamerica.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.main.bean.SeriesPlaylistsBean;
import com.drabevel.phone.network.api.CategoryCodeMapper;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/** The series of a North America tab page: poster and title; a tap opens the series in the player. */
public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.Holder> {
    private final List<SeriesPlaylistsBean> series = new ArrayList<>();

    /**
     * The caller's list is copied, not kept, so later changes to it do not show here.
     */
    public void setSeries(List<SeriesPlaylistsBean> list) {
        series.clear();
        if (list != null) {
            series.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_na_series, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SeriesPlaylistsBean bean = series.get(position);
        holder.title.setText(bean.getSeriesPlaylistTitle());
        // Glide is bound to the image view, which ties the load to the screen holding that view.
        Glide.with(holder.poster).load(bean.getSeriesPlaylistLandscape()).placeholder(R.drawable.df_placeholder).into(holder.poster);
        // Each bind sets a fresh listener, so a recycled view opens the series it shows now.
        holder.itemView.setOnClickListener(v -> {
            DFTarget target = new DFTarget();
            // getRootId returns a String that is parsed here; text that is not a number would
            // throw NumberFormatException when tapped.
            target.setRootId(Integer.parseInt(CategoryCodeMapper.getRootId(CategoryTypeParser.NORTH_AMERICA)));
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
        final ImageView poster;
        final TextView title;

        Holder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_na_series);
            title = view.findViewById(R.id.tv_na_series);
        }
    }
}
