/*
 * Connects a SearchContract screen to ApiClient and PrefUtil. start shows the saved history and
 * then loads hot words. Searches, hot words and scores all run asynchronously and answer the view
 * from their callbacks. Every request is tagged with TAG, so destroy can cancel pending work
 * before the view is released. History is stored as Gson JSON under one preference key, and an
 * empty string means there is none.
 */
package com.drabevel.phone.search;

import com.drabevel.phone.DFApplication;
import com.drabevel.phone.base.mvp.BasePresenter;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.RequestManager;
import com.drabevel.phone.play.bean.DFDoubanScoresBean;
import com.drabevel.phone.search.bean.SearchHistory;
import com.drabevel.phone.search.bean.SearchResult;
import com.drabevel.phone.util.PrefUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's presenter: hot words and results from the server, the search history in
 * the settings.
 */
public class SearchActivityPresenter extends BasePresenter implements SearchPresenter {
    private static final String TAG = "SearchActivityPresenter";
    private static final String KEY_HISTORY = "search_history";
    private final SearchContract view;

    public SearchActivityPresenter(SearchContract view) {
        this.view = view;
        // Registering in the constructor gives the view its presenter as soon as the presenter
        // exists.
        view.setPresenter(this);
    }

    /** Shows the history and loads the hot words. */
    public void start() {
        String json = PrefUtil.getString(DFApplication.getInstance(), KEY_HISTORY);
        // An empty stored string, which is what saveHistory writes for null, is shown as no
        // history instead of being parsed.
        view.onHistoryLoaded(json.isEmpty() ? null : new Gson().fromJson(json, SearchHistory.class));
        loadHotWords();
    }

    @Override
    public void loadHotWords() {
        ApiClient.getInstance().getHotWords(String.class, new ApiClient.ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                // The result is taken as a list of strings through an unchecked cast.
                view.onHotWordsLoaded((List<String>) ((DFResponse<?>) data).getResult());
            }

            @Override
            public void onFail(FailBean failBean) {
                view.onHotWordsFailed(1, failBean.getErrorMessage());
            }
        }).setTag(TAG);
    }

    @Override
    public void search(String keyword, int offset, int size, boolean loadMore) {
        ApiClient.getInstance().search(SearchResult.class, keyword, offset, size, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                SearchResult result = (SearchResult) ((DFResponse<?>) data).getResult();
                // Counts everything shown once this page is added, and a null list counts as 0.
                // For example, offset 20 plus 10 items gives 30; if numFound is 30 or less, this
                // is the last page.
                int shown = offset + (result.getList() == null ? 0 : result.getList().size());
                if (shown >= result.getNumFound()) {
                    view.onSearchResultEnd(keyword, result, loadMore);
                } else {
                    view.onSearchResult(keyword, result, loadMore);
                }
            }

            @Override
            public void onFail(FailBean failBean) {
                view.onSearchFailed(1, failBean.getErrorMessage(), loadMore);
            }
        }).setTag(TAG);
    }

    @Override
    public void saveHistory(SearchHistory history) {
        // Null is stored as an empty string, which start reads back as no history.
        PrefUtil.putString(DFApplication.getInstance(), KEY_HISTORY, history == null ? "" : new Gson().toJson(history));
    }

    @Override
    public void loadDoubanScores(List<SearchResult.ListBean> results) {
        List<String> ids = new ArrayList<>();
        // Collects the ids in result order so a single request fetches all their scores.
        for (SearchResult.ListBean bean : results) {
            ids.add(bean.getProgramId());
        }
        ApiClient.getInstance().getScores(DFDoubanScoresBean.class, ids, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onDoubanScoresLoaded(((DFDoubanScoresBean) ((DFResponse<?>) data).getResult()).getList());
            }

            @Override
            public void onFail(FailBean failBean) {
            }
        }).setTag(TAG);
    }

    @Override
    public void destroy() {
        // Pending requests tagged TAG are cancelled before the view is released.
        super.destroy();
        RequestManager.getInstance().cancel(TAG);
        view.releaseView();
    }
}
