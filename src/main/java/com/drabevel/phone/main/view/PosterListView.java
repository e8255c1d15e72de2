/*
 * Shows one category's posters in a three-column grid, with an error view and a footer.
 * setPosterData replaces the list, appendPosterData adds a page, and onAllLoaded and
 * onLoadMoreFailed set the footer. The caller decides when to load by watching the layout manager
 * passed to its scroll listener. A tap on the error hides it and asks the caller to retry. A tap
 * on a poster builds a target from the poster and the root type given by the last setPosterData.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.main.bean.CategoryInfo;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView;
import com.drabevel.phone.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of DFCategoryView (written from it, its caller): a three-column wall of posters of one
 * category; a tap opens the series. It reports scrolls so that the next page loads, and shows an
 * error (0: no network, 1: the server failed) that a tap retries.
 */
public class PosterListView extends FrameLayout {
    private final NAChildRecyclerView recyclerView;
    private final GridLayoutManager layoutManager;
    private final TextView errorView;
    private final TextView footerView;
    private final List<PosterInfo> posters = new ArrayList<>();
    private final PosterAdapter adapter = new PosterAdapter();
    /**
     * Set by setPosterData and used when a poster is tapped.
     */
    private int rootType;
    private ErrorClickListener errorClickListener;
    private PosterScrollListener scrollListener;

    public PosterListView(Context context, int index) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_poster_list_view, this);
        recyclerView = findViewById(R.id.poster_list_recyclerview);
        errorView = findViewById(R.id.poster_list_error);
        footerView = findViewById(R.id.poster_list_footer);
        // Three posters per row.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (scrollListener != null) {
                    // The listener gets the layout manager rather than the scroll amounts, so it
                    // can read the visible positions.
                    scrollListener.onScrolled(layoutManager);
                }
            }
        });
        errorView.setOnClickListener(v -> {
            // The error is hidden before the retry, so a new failure must call showErrorView
            // again.
            errorView.setVisibility(GONE);
            if (errorClickListener != null) {
                errorClickListener.onErrorClick();
            }
        });
    }

    public void setPosterData(int rootType, CategoryInfo category, List<PosterInfo> list, int page) {
        this.rootType = rootType;
        // A fresh list hides any old error and footer.
        errorView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        posters.clear();
        posters.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void appendPosterData(List<PosterInfo> list, int page) {
        footerView.setVisibility(GONE);
        // Only the new range is announced, so existing rows keep their place: 30 posters plus 15
        // inserts positions 30 to 44.
        int start = posters.size();
        posters.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }

    /** No more pages: the footer says so under a list that was already there. */
    public void onAllLoaded(boolean firstPage) {
        // On the first page no footer appears, so a category that fits in one page shows none.
        if (!firstPage) {
            footerView.setText(R.string.df_no_more);
            footerView.setVisibility(VISIBLE);
        }
    }

    public void onLoadMoreFailed() {
        footerView.setText(R.string.df_load_failed);
        footerView.setVisibility(VISIBLE);
    }

    public void showErrorView(int type) {
        // Type 0 shows the no-network text; any other type shows the load-failed text.
        errorView.setText(type == 0 ? R.string.df_no_network : R.string.df_load_failed);
        errorView.setVisibility(VISIBLE);
    }

    public NAChildRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Redraws the poster at the index (e.g. after its update tip changed). */
    public void refresh(int index) {
        // The index is a position in the current posters list.
        adapter.notifyItemChanged(index);
    }

    public void setOnErrorClickListener(ErrorClickListener listener) {
        errorClickListener = listener;
    }

    public void setOnRecyclerViewScrollListener(PosterScrollListener listener) {
        scrollListener = listener;
    }

    public interface ErrorClickListener {
        void onErrorClick();
    }

    public interface PosterScrollListener {
        void onScrolled(GridLayoutManager layoutManager);
    }

    private class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_df_poster, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PosterInfo poster = posters.get(position);
            // Views are recycled, so every bind resets the name, the image and the click target.
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_df_poster_name)).setText(poster.getName());
            Glide.with(view).load(poster.getPortraitPoster()).placeholder(R.drawable.df_placeholder).into((ImageView) view.findViewById(R.id.iv_df_poster));
            view.setOnClickListener(v -> {
                DFTarget target = new DFTarget();
                // rootType is read at tap time, so it is the one from the latest setPosterData.
                target.setRootId(rootType);
                target.setProgramId(poster.getProgramId());
                target.setName(poster.getName());
                target.setCategoryId(poster.getCategoryId());
                target.setCategoryName(poster.getCategoryName());
                ActivityNavigator.openTarget(v.getContext(), target);
            });
        }

        @Override
        public int getItemCount() {
            return posters.size();
        }
    }
}
