/*
 * Shows the "latest" category of series in a vertical list. onViewCreated sets up the list with
 * its adapter and starts the first load. Each successful answer hands its playlists to the
 * adapter. Later reloads come through notifyDataChanged, which does nothing until the view exists.
 * The tab, play and bitmap methods only store the values they are given.
 */
package com.drabevel.phone.main.northamerica;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.main.bean.NorthAmericaSeriesByCategoryBean;
import com.drabevel.phone.main.northamerica.adapter.SeriesListAdapter;
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;

/**
 * The first North America page, "recommend": the latest series, loaded whole (the endpoint has no
 * pages) and again as the list reaches its bottom; it follows the playing state its fragment is told.
 */
public class NALatestFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private final SeriesListAdapter adapter = new SeriesListAdapter();
    private NAChildRecyclerView recyclerView;
    private Bitmap bitmap;
    private int playStatus;
    private boolean selected = true;

    public static final class Companion {
        public NALatestFragment newInstance() {
            return new NALatestFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_na_child;
    }

    public NAChildRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_na_child);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    /**
     * Before onViewCreated the list is null, so a reload asked for then is dropped; the first load
     * comes from onViewCreated instead.
     */
    public void notifyDataChanged() {
        if (recyclerView != null) {
            load();
        }
    }

    private void load() {
        // Each call sends a new request; the tag set on it is the same string that onDestroyView
        // passes to cancel.
        ApiClient.getInstance().getSeriesByCategory(NorthAmericaSeriesByCategoryBean.class, "latest", new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The answer must be a DFResponse whose result is a
                // NorthAmericaSeriesByCategoryBean, or these casts throw.
                adapter.setSeries(((NorthAmericaSeriesByCategoryBean) ((DFResponse<?>) data).getResult()).getSeriesPlaylists());
            }

            @Override
            public void onFail(FailBean failBean) {
            }
        }).setTag(toString());
    }

    /** The list reached its bottom: the list loads again. */
    public void onScrolledToBottom() {
        notifyDataChanged();
    }

    public void onTabSelected() {
        selected = true;
    }

    public void onTabUnselected() {
        selected = false;
    }

    public boolean isTabSelected() {
        return selected;
    }

    /**
     * Starting playback stores status 1, the same as updatePlayStatus(1).
     */
    public void startPlayback() {
        playStatus = 1;
    }

    public void updatePlayStatus(int status) {
        playStatus = status;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same toString() tag that load set on its requests.
        RequestManager.getInstance().cancel(toString());
    }
}
