/*
 * Shows one North America category's series in a vertical list. Companion.newInstance stores the
 * category id and name in the arguments. onViewCreated reads the id, sets up the
 * NAChildRecyclerView with a SeriesListAdapter and starts a load. Each load maps the id to a
 * category code, fetches the series, fills the adapter, and reports success or failure to the
 * optional ChildLoadListener. Requests are tagged with this fragment's toString(), so
 * onDestroyView can cancel the ones still pending.
 */
package com.drabevel.phone.main.northamerica;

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
import com.drabevel.phone.network.api.CategoryCodeMapper;

/** A North America category page: the category's series, loaded from the server. */
public class NAChildFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Created with the fragment, so it outlives a recreated view and keeps its last series.
     */
    private final SeriesListAdapter adapter = new SeriesListAdapter();
    private NAChildRecyclerView recyclerView;
    private ChildLoadListener loadListener;
    /**
     * 0 when there are no arguments; it is read in onViewCreated before the first load.
     */
    private int categoryId;

    /** Told whether the page's series loaded. */
    public interface ChildLoadListener {
        void onLoaded(boolean loaded);
    }

    public static final class Companion {
        public NAChildFragment newInstance(int categoryId, String name) {
            NAChildFragment fragment = new NAChildFragment();
            Bundle args = new Bundle();
            args.putInt("categoryId", categoryId);
            args.putString("name", name);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_na_child;
    }

    public void setLoadListener(ChildLoadListener listener) {
        loadListener = listener;
    }

    public NAChildRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, before load(), because load() maps this id to the category code it requests.
        categoryId = getArguments() == null ? 0 : getArguments().getInt("categoryId");
        recyclerView = view.findViewById(R.id.rv_na_child);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        load();
    }

    /** Loads the category's series again. */
    public void notifyDataChanged() {
        // Before the view exists there is nothing to fill, and onViewCreated loads anyway.
        if (recyclerView != null) {
            load();
        }
    }

    private void load() {
        // The returned request is tagged with toString(), which identifies this fragment instance,
        // so the cancel in onDestroyView reaches it.
        ApiClient.getInstance().getSeriesByCategory(NorthAmericaSeriesByCategoryBean.class, CategoryCodeMapper.getCategoryCode(categoryId), new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // setSeries replaces the whole list, and a null list empties it.
                adapter.setSeries(((NorthAmericaSeriesByCategoryBean) ((DFResponse<?>) data).getResult()).getSeriesPlaylists());
                if (loadListener != null) {
                    loadListener.onLoaded(true);
                }
            }

            @Override
            public void onFail(FailBean failBean) {
                if (loadListener != null) {
                    loadListener.onLoaded(false);
                }
            }
        }).setTag(toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps late responses from filling an adapter whose list is gone, or from
        // reaching the listener after the view has ended.
        RequestManager.getInstance().cancel(toString());
    }
}
