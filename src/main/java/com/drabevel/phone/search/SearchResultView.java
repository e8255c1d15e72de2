/*
 * Shows one search's results in a RecyclerView and asks its ResultListener for the next page at
 * the bottom of the list. loading keeps one page request in flight; the owner must call
 * finishLoading when a page arrives or fails, or paging stops. setNoMoreData ends paging for the
 * keyword, and reset clears both flags and the scores before a new search. Scores from
 * setDoubanScores override each result's own score by program id.
 */
package com.drabevel.phone.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.play.bean.DFDoubanScoresBean;
import com.drabevel.phone.search.bean.SearchResult;
import com.drabevel.phone.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search results: the count, then each title with its poster and rating; a tap plays it; the
 * list's bottom asks for the next page until there is no more.
 */
public class SearchResultView extends FrameLayout {
    /**
     * This list backs the adapter, and getSearchResults hands out the same live list.
     */
    private final List<SearchResult.ListBean> results = new ArrayList<>();
    /**
     * Maps program id to rating and is filled only by setDoubanScores. Entries persist across
     * pages until reset.
     */
    private final Map<String, String> scores = new HashMap<>();
    private final TextView countView;
    private final RecyclerView list;
    private final ResultAdapter adapter = new ResultAdapter();
    private ResultListener listener;
    private String keyword;
    private boolean noMoreData;
    private boolean loading;
    private String pageTraceId;

    public interface ResultListener {
        void onLoadMore(String keyword);
    }

    public SearchResultView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_search_result, this);
        countView = findViewById(R.id.search_result_count);
        list = findViewById(R.id.search_result_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requires that the list cannot scroll further down, that more pages are expected,
                // that no request is pending, that a listener is set and that results exist.
                // RecyclerView also calls onScrolled after layouts, so a short first page can
                // trigger a load without any scrolling.
                if (!recyclerView.canScrollVertically(1) && !noMoreData && !loading && listener != null && !results.isEmpty()) {
                    // The flag is set before the call, so scrolling during the request cannot ask
                    // for the same page again.
                    loading = true;
                    listener.onLoadMore(keyword);
                }
            }
        });
    }

    public void setDataController(ResultListener listener) {
        this.listener = listener;
    }

    public void setPageTraceId(String pageTraceId) {
        this.pageTraceId = pageTraceId;
    }

    public List<SearchResult.ListBean> getSearchResults() {
        return results;
    }

    public void setResults(String keyword, List<SearchResult.ListBean> list, int total) {
        this.keyword = keyword;
        results.clear();
        results.addAll(list);
        // Replaces rather than appends, and total is the server's count rather than the list size.
        // The keyword kept here is what onLoadMore passes back.
        countView.setText(getResources().getString(R.string.df_search_count, total));
        adapter.notifyDataSetChanged();
    }

    public void appendResults(List<SearchResult.ListBean> list) {
        // Leaves the count and keyword unchanged; finishLoading must still be called before the
        // next page can be requested.
        results.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setDoubanScores(List<DFDoubanScoresBean.ListBean> list) {
        if (list == null) {
            return;
        }
        for (DFDoubanScoresBean.ListBean bean : list) {
            // Only entries with display equal to 1 are kept; other rows fall back to the result's
            // own score.
            if (bean.getDisplay() == 1) {
                scores.put(bean.getPvId(), bean.getScore());
            }
        }
        // Entries from earlier calls remain, and a later entry for the same id replaces the old
        // one.
        adapter.notifyDataSetChanged();
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * Leaves the scores and paging flags in place; reset clears those.
     */
    public void clear() {
        results.clear();
        countView.setText("");
        adapter.notifyDataSetChanged();
    }

    public void reset() {
        noMoreData = false;
        loading = false;
        scores.clear();
    }

    public void release() {
        // With the listener gone, onScrolled's null check stops any further page requests.
        listener = null;
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is anonymous because each bind looks its views up again.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchResult.ListBean bean = results.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_search_result_name)).setText(bean.getName());
            // containsKey lets a stored entry win even when its value is null, which then shows as
            // an empty string. For example, a map entry of 8.1 shows over the result's own 7.9.
            String score = scores.containsKey(bean.getProgramId()) ? scores.get(bean.getProgramId()) : bean.getScore();
            ((TextView) view.findViewById(R.id.tv_search_result_score)).setText(score == null ? "" : score);
            // The placeholder covers a recycled row until the new poster loads.
            Glide.with(view).load(bean.getPortraitPoster()).placeholder(R.drawable.df_placeholder).into((ImageView) view.findViewById(R.id.iv_search_result_poster));
            // The listener is set again on every bind and captures this row's bean, so a recycled
            // row opens the item it now shows.
            view.setOnClickListener(v -> {
                DFTarget target = new DFTarget();
                target.setRootId(bean.getRootId());
                target.setProgramId(bean.getProgramId());
                target.setName(bean.getName());
                ActivityNavigator.openTarget(v.getContext(), target);
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }
}
