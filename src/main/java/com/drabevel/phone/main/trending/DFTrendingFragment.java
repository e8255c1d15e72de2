/*
 * Loads the trending list once its RecyclerView is set up, moves a shared item to the top and
 * scrolls to a requested position. playItem scrolls to an item and waits a frame for its view to
 * exist. It then has that TrendingItemView play while the previous one shows its play button. The
 * PlayManager singleton holds the actual player; this fragment pauses it when hidden and releases
 * it when the main activity goes away. Requests carry this fragment's toString as tag, so
 * onDestroyView can cancel them.
 */
package com.drabevel.phone.main.trending;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.bean.Trending;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The DF Trending tab: the trending items from the server, each a TrendingItemView; the item asked
 * to play (its thumbnail tapped, or the next one when one ends) plays inline, one at a time.
 */
public class DFTrendingFragment extends BaseFragment {
    /**
     * newInstance sets the shared item's id directly on the new fragment, so it is in place for
     * the first load.
     */
    public static final Companion Companion = new Companion();
    private final List<Trending> items = new ArrayList<>();
    private RecyclerView list;
    /**
     * The item view last told to play; this class replaces it but never clears it.
     */
    private TrendingItemView playingView;
    private String trendingId;
    /**
     * Kept as text; only a non-empty, all-digits value scrolls the list.
     */
    private String trendingPos;

    public static final class Companion {
        public DFTrendingFragment newInstance(String trendingId) {
            DFTrendingFragment fragment = new DFTrendingFragment();
            fragment.trendingId = trendingId;
            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_trending;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.df_trending_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TrendingItemView itemView = new TrendingItemView(parent.getContext());
                // Each row spans the list's width and sizes its own height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TrendingItemView itemView = (TrendingItemView) holder.itemView;
                itemView.bindData(items.get(position), position);
                itemView.setLikeData(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Loading waits until the adapter exists, because the reply calls notifyDataSetChanged on
        // it.
        load();
    }

    private void load() {
        ApiClient.getInstance().getTrendingList(Trending.class, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                items.clear();
                for (Object item : (List<?>) ((DFResponse<?>) data).getResult()) {
                    items.add((Trending) item);
                }
                // A shared item's link opens the tab with that item on top.
                for (int i = 0; i < items.size(); i++) {
                    // Only the first matching item moves: [a, b, c] with c's key becomes [c, a,
                    // b].
                    if (!TextUtils.isEmpty(trendingId) && trendingId.equals(items.get(i).getShareKey())) {
                        items.add(0, items.remove(i));
                        break;
                    }
                }
                // The id is used once, so a later load keeps the server's order unless
                // refreshWithId sets a new one.
                trendingId = null;
                list.getAdapter().notifyDataSetChanged();
                // trendingPos is not cleared, so each load scrolls there again.
                if (!TextUtils.isEmpty(trendingPos) && TextUtils.isDigitsOnly(trendingPos)) {
                    list.scrollToPosition(Integer.parseInt(trendingPos));
                }
            }

            @Override
            public void onFail(FailBean failBean) {
            }
        }).setTag(toString());
    }

    /**
     * Shows the trending item of the id, at the position, on the next load. The tab's check calls
     * this a second time with the id it has cleared (null): the id given first stays.
     */
    public void refreshWithId(String trendingId, String trendingPos) {
        // A null id leaves both stored values untouched, position included.
        if (trendingId != null) {
            this.trendingId = trendingId;
            this.trendingPos = trendingPos;
        }
    }

    /** Plays the item at the position inline; the item that played before shows its play button again. */
    public void playItem(int position) {
        // Calls before the view exists, or with a position outside the list, do nothing.
        if (list == null || position < 0 || position >= items.size()) {
            return;
        }
        list.scrollToPosition(position);
        // The scroll takes effect on the next layout, so the holder is looked up in a posted
        // runnable; if the row is still not laid out, the call is dropped.
        list.post(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                return;
            }
            // The previous item is reset before the new one plays, so only one shows as playing.
            if (playingView != null) {
                playingView.showPlayButton();
            }
            playingView = (TrendingItemView) holder.itemView;
            // After play starts, the main activity is marked as trending-active.
            playingView.play();
            ((DFMainActivity) requireActivity()).setTrendingActive(true);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Only pauses; showing the tab again does not resume here.
            PlayManager.getInstance().pause();
        }
    }

    /** The main screen closes: the playing item is released. */
    public void onActivityDestroy() {
        // Release also detaches the player view from its item.
        PlayManager.getInstance().release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.getInstance().cancel(toString());
    }
}
