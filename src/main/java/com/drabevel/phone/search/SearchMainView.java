/*
 * Drives the search screen by switching between a scroll area, holding history and hot words, and
 * a result container. Searches, history saves, retries and score lookups go to the presenter,
 * whose callbacks fill in hot words, results, failures and scores. The page field is an item
 * offset: new searches reset it to zero and each received chunk moves it forward by that chunk's
 * size. History keeps at most five keywords, newest first, and is saved through the presenter on
 * every change.
 */
package com.drabevel.phone.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseLayoutView;
import com.drabevel.phone.play.bean.DFDoubanScoresBean;
import com.drabevel.phone.report.EventReporter;
import com.drabevel.phone.search.adapter.HotWordAdapter;
import com.drabevel.phone.search.adapter.SearchHistoryAdapter;
import com.drabevel.phone.search.bean.SearchHistory;
import com.drabevel.phone.search.bean.SearchResult;
import com.drabevel.phone.statistics.bean.SearchClickEvent;
import com.drabevel.phone.ui.widget.DFErrorView;
import com.drabevel.phone.ui.widget.DFListView;
import com.drabevel.phone.ui.widget.SearchBar;
import com.drabevel.phone.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * @Description: 搜索主界面;
 */
public class SearchMainView extends BaseLayoutView<SearchPresenter> implements SearchContract,
        View.OnClickListener, SearchHistoryAdapter.HistoryClickListener, SearchResultView.ResultListener {
    private SearchBar searchBar;
    private TextView exitButton;
    private ScrollView searchScrollView;
    private TextView historyTitle;
    private DFListView historyList;
    private SearchHistoryAdapter historyAdapter;
    private TextView clearButton;
    private View historyDivider;
    private View clearDividerTop;
    private View clearDividerBottom;
    private DFListView hotList;
    private HotWordAdapter hotAdapter;
    private FrameLayout resultContainer;
    private SearchResultView resultView;
    private SearchHistory searchHistory;
    private String keyword;
    /**
     * Stays empty until setPageTraceId is called, and is used when reporting hot-word clicks.
     */
    private String pageTraceId = "";

    //视图加载与隐藏
    private RelativeLayout loadingView;
    private DFErrorView errorView, searchErrorView;

    /**
     * page is passed to presenter.search as the offset and grows by the number of items received,
     * not by one. Each request asks for pageSize items, and totalCount holds numFound from the
     * latest result.
     */
    private int page = 0, pageSize = 50, totalCount = 0;
    /**
     * Remembered so that onRetry repeats the same kind of request, either a first page or a
     * load-more.
     */
    private boolean loadMore = false;

    public SearchMainView(Context context) {
        super(context);
    }

    public SearchMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void getLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_main, this);
    }

    @Override
    protected void initViews() {
        //搜索框
        searchBar = (SearchBar) findViewById(R.id.search_main_searchbar);
        searchBar.setEditable(true);

        //退出
        exitButton = (TextView) findViewById(R.id.search_main_exit_btn);

        searchScrollView = (ScrollView) findViewById(R.id.search_view);

        historyTitle = (TextView) searchScrollView.findViewById(R.id.search_history_title);
        historyList = (DFListView) searchScrollView.findViewById(R.id.search_history_list);
        historyAdapter = new SearchHistoryAdapter(getContext());
        historyList.setAdapter(historyAdapter);
        clearButton = (TextView) searchScrollView.findViewById(R.id.search_clear_btn);
        historyDivider = (View) searchScrollView.findViewById(R.id.search_history_divider);
        clearDividerTop=(View) searchScrollView.findViewById(R.id.search_clear_divider_top);
        clearDividerBottom=(View) searchScrollView.findViewById(R.id.search_clear_divider_bottom);

        //热词
        hotList = (DFListView) searchScrollView.findViewById(R.id.search_hot_layout);
        hotAdapter = new HotWordAdapter(context);
        hotList.setAdapter(hotAdapter);
        hotAdapter.setHotWordClickListener(new HotWordAdapter.HotWordClickListener() {
            @Override
            public void onHotWordClick(String keyword, boolean loadMore) {
                // A hot-word click always restarts from offset zero before searching and then
                // reports the click.
                page = 0;
                search(keyword, loadMore);
                reportHotWordClick(keyword);
            }
        });

        //搜索结果
        resultContainer = (FrameLayout) findViewById(R.id.search_result_view);
        resultView.setDataController(this);
        resultContainer.addView(resultView);

        //视图加载
        loadingView = (RelativeLayout) findViewById(R.id.widget_searchview_loading);
    }

    @Override
    protected void initData() {
        resultView = new SearchResultView(getContext());
    }

    @Override
    protected void initListeners() {
        searchBar.setSearchBarListener(new SearchBar.SearchBarListener() {
            @Override
            public void onSearch(String keyword) {
                // A search typed into the bar restarts from the first item and counts as a fresh
                // search, not a load-more.
                page = 0;
                loadMore = false;
                search(keyword, loadMore);
            }

            @Override
            public void onClear() {
                // Clearing the bar passes false, so it can return to the search view but never
                // closes the activity.
                handleBack(false);
            }
        });

        exitButton.setOnClickListener(this);

        historyAdapter.setHistoryClickListener(this);

        clearButton.setOnClickListener(this);
    }

    public void setSearchBarFocus(boolean focus) {
        searchBar.setInputFocus(focus);
    }

    public void resetPage() {
        page = 0;
    }


    private void showSearchView() {
        // Returns to the history and hot-word screen. The history section is shown only when it
        // has entries, and old results are dropped.
        resetView();
        refreshHistory();
        if (searchHistory.getHistory() != null && searchHistory.getHistory().size() != 0) {
            setSearchHistoryVisible(true);
        }
        searchScrollView.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.GONE);
        searchBar.showKeyboard();
        clearResults();
    }

    /** Hides the loading and error views of an earlier search. */
    private void resetView() {
        loadingView.setVisibility(GONE);
        if (searchErrorView != null) {
            searchErrorView.setVisibility(GONE);
        }
    }

    private void showResultView() {
        searchScrollView.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
    }

    private void clearResults() {
        resultView.clear();
    }


    /**
     * With results showing, the first back clears a non-empty query and the next one returns to
     * the search view. With results hidden, only close=true finishes the hosting SearchActivity.
     */
    private void handleBack(boolean close) {
        page = 0;
        if (resultContainer.getVisibility() == View.VISIBLE) {

            if (!searchBar.isInputEmpty()) {
                searchBar.setText("");
            } else {
                showSearchView();
            }
        } else if (close && getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).finish();
        }
    }

    private void reportHotWordClick(String keyword) {
        // Builds a hotWordEvent for the search page that carries the keyword as content name and
        // the current time. It is reported under the page trace id.
        SearchClickEvent event = new SearchClickEvent();
        SearchClickEvent.Content content = new SearchClickEvent.Content();
        content.setName(keyword);
        event.setEventName("hotWordEvent");
        event.setPageName("search");
        event.setTime(System.currentTimeMillis());
        event.setContent(content);
        JSONObject uploadData = event.toJson();
        EventReporter.getInstance().report(uploadData, pageTraceId);
    }

    private void setSearchHistoryVisible(boolean visible) {
        // Does nothing if the history views have not been looked up yet.
        if (historyTitle == null || historyList == null || clearButton == null) {
            return;
        } else {
            historyTitle.setVisibility(visible ? VISIBLE : GONE);
            historyList.setVisibility(visible ? VISIBLE : GONE);
            clearButton.setVisibility(visible ? VISIBLE : GONE);
            historyDivider.setVisibility(visible ? VISIBLE : GONE);
            clearDividerTop.setVisibility(visible ? VISIBLE : GONE);
            clearDividerBottom.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void unbindListeners() {
        searchBar.setSearchBarListener(null);
        exitButton.setOnClickListener(null);
        historyAdapter.setHistoryClickListener(null);
        clearButton.setOnClickListener(null);
    }

    public void setPageTraceId(String pageTraceId) {
        // The trace id is passed on to the history adapter, the search bar and the result view so
        // that their events are tagged alike.
        this.pageTraceId = pageTraceId;
        historyAdapter.setPageTraceId(pageTraceId);
        searchBar.setPageTraceId(pageTraceId);
        resultView.setPageTraceId(pageTraceId);
    }

    public void destroy() {
        searchBar.unbindListeners();
        unbindListeners();
        page = 0;
    }

    @Override
    public void releaseView() {
        if (resultView != null) {
            resultView.release();
        }
    }

    @Override
    public void onHotWordsFailed(int errorCode, String message) {
        // The error view is built only on the first failure. Later failures just show it again,
        // keeping the first error type and tips.
        if (errorView == null) {
            errorView = new DFErrorView(getContext());
            errorView.setErrorType(errorCode);
            errorView.setErrorTips(message);
            errorView.setErrorViewClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore(String keyword) {
        loadMore = true;
        // Loads the next chunk from the current offset. Dropping the error view reference lets a
        // later first-page failure build a new one.
        presenter.search(keyword, page, pageSize, loadMore);
        if (searchErrorView != null) {
            searchErrorView = null;
        }
    }

    @Override
    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onHotWordsLoaded(List<String> words) {
        if (words != null && words.size() > 0) {
            // Picks a random hot word as the hint. For example, with 4 words the index is 0 to 3.
            // That hint becomes the query when the user searches with an empty bar.
            int hint = new Random().nextInt(words.size());
            searchBar.setHint(words.get(hint));
            hotAdapter.setData(words);
            hotAdapter.notifyDataSetChanged();
            //隐藏Error视图
            if (errorView != null) errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void search(String keyword, final boolean loadMore) {
        // An empty keyword falls back to the bar's hint, which is also shown as the query text.
        if (StringUtil.isEmpty(keyword) && searchBar != null) {
            keyword = searchBar.getHint();
            searchBar.setText(keyword);
        }
        loadingView.setVisibility(View.VISIBLE);

        // The keyword enters history before the request is sent, so even failed searches are
        // recorded.
        saveSearchKeyword(keyword);
        resultView.clear();
        resultView.reset();
        showResultView();
        searchBar.setText(keyword);
        searchBar.hideKeyboard();
        // Uses whatever page is set; callers reset it to zero for fresh searches.
        presenter.search(keyword, page, pageSize, loadMore);
        //隐藏Error视图
        if (searchErrorView != null) {
            searchErrorView.setVisibility(GONE);
            searchErrorView = null;
        }
        // Kept so that onRetry can repeat the last search.
        this.keyword = keyword;
        if (searchErrorView != null) {
            searchErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHistoryDelete(int position) {
        if (searchHistory != null) {
            List<String> searchKeywords = searchHistory.getHistory();
            // A position outside the list is ignored. A valid delete refreshes the adapter and
            // saves, and an emptied list triggers clearHistory, which nulls the history and hides
            // the section.
            if (searchKeywords != null && searchKeywords.size() > position) {
                searchKeywords.remove(position);
                refreshHistory();
                presenter.saveHistory(searchHistory);
            }
            if (searchKeywords == null || searchKeywords.size() == 0) {
                clearHistory();
            }
        }
    }

    @Override
    public void onSearchResultEnd(String keyword, SearchResult result, boolean loadMore) {
        // Handles the last chunk like any other first, because onSearchResult sets noMoreData to
        // false; the flag is then set to true.
        onSearchResult(keyword, result, loadMore);
        resultView.setNoMoreData(true);
    }

    @Override
    public void onSearchResult(String keyword, SearchResult result, boolean loadMore) {
        resultView.finishLoading();
        resultView.setNoMoreData(false);
        loadingView.setVisibility(GONE);
        // result must be non-null. When its list is null, only the loading indicators change and
        // page stays the same.
        List<SearchResult.ListBean> list = result.getList();
        totalCount = result.getNumFound();
        if (list != null) {
            // For a fresh search the view is cleared first, so the merged list below holds only
            // the new items. A load-more appends just the new chunk.
            if (!loadMore) {
                resultView.clear();
            }
            List<SearchResult.ListBean> results = resultView.getSearchResults();
            List<SearchResult.ListBean> listBeans = new ArrayList<>();

            if (loadMore) {
                listBeans.addAll(list);
                resultView.appendResults(listBeans);
            } else {
                listBeans.addAll(results);
                listBeans.addAll(list);
                resultView.setResults(keyword, listBeans, totalCount);
            }

            // Advances the offset by the chunk size. For example, a first chunk of 50 sets page to
            // 50, so the next load-more passes 50.
            page += list.size();
            // Scores are requested only for the new chunk and reach the view through
            // onDoubanScoresLoaded.
            presenter.loadDoubanScores(list);
        }
        //隐藏Error视图
        if (searchErrorView != null) searchErrorView.setVisibility(View.GONE);
    }


    @Override
    public void onSearchFailed(int errorCode, String errMessage, boolean onLoadMore) {
        // A failed load-more keeps the results already shown and only hides the loading view.
        if (!onLoadMore) {
            clearResults();
            // The error view is created and added to the result container once, with its type set
            // at creation. The tips and the click listener are refreshed on every failure.
            if (searchErrorView == null) {
                searchErrorView = new DFErrorView(getContext());
                searchErrorView.setErrorType(errorCode);
                resultContainer.addView(searchErrorView);
            }
            searchErrorView.setErrorTips(errMessage);
            searchErrorView.setVisibility(View.VISIBLE);
            searchErrorView.setErrorViewClickListener(this);
        }
        loadingView.setVisibility(GONE);
    }

    @Override
    public void onHistoryLoaded(SearchHistory searchHistory) {
        // A null history is stored as is. The adapter is updated only when there are entries,
        // otherwise the section is hidden.
        this.searchHistory = searchHistory;
        if (this.searchHistory != null
                && this.searchHistory.getHistory() != null &&
                this.searchHistory.getHistory().size() != 0) {
            historyAdapter.setData(this.searchHistory.getHistory());
            historyAdapter.notifyDataSetChanged();
        } else {
            setSearchHistoryVisible(false);
        }
    }

    @Override
    public void onDoubanScoresLoaded(List<DFDoubanScoresBean.ListBean> list) {
        resultView.setDoubanScores(list);
    }



    /**
     * Moves the keyword to the front, removing any duplicate, and keeps at most five. For example,
     * [a,b,c,d,e] plus "c" gives [c,a,b,d,e], and plus "f" gives [f,a,b,c,d,e] before index 5 is
     * removed, leaving [f,a,b,c,d].
     */
    private void saveSearchKeyword(String keyword) {
        List<String> searchKeywords = null;
        if (searchHistory != null) {
            searchKeywords = searchHistory.getHistory();
        } else {
            searchHistory = new SearchHistory();
        }
        //如果历史记录为空则新建记录
        if (searchKeywords == null) {
            // With no list yet, history starts as a one-element list holding this keyword.
            searchKeywords = new ArrayList<>();
            searchKeywords.add(keyword);
            searchHistory.setHistory(searchKeywords);
        } else {
            if (searchKeywords.contains(keyword)) {
                searchKeywords.remove(keyword);
            }
            searchKeywords.add(0, keyword);
            if (searchKeywords.size() > 5) {
                searchKeywords.remove(5);
            }
        }
        presenter.saveHistory(searchHistory);
    }

    @Override
    public void onRetry(int errorCode) {
        // Retry follows the visible screen: the search view reloads hot words, and the result view
        // repeats the last search with the stored keyword, offset and load-more flag.
        if (searchScrollView.getVisibility() == View.VISIBLE) {
            presenter.loadHotWords();
        } else if (resultContainer.getVisibility() == View.VISIBLE) {
            presenter.search(keyword, page, pageSize, loadMore);
            loadingView.setVisibility(VISIBLE);
            if (searchErrorView != null) {
                searchErrorView.setVisibility(GONE);
                searchErrorView = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_main_exit_btn:
                handleBack(true);
                break;
            case R.id.search_clear_btn:
                clearHistory();
                break;
        }
    }

    private void clearHistory() {
        // History is set to null and that null is saved, which empties the stored history.
        searchHistory = null;
        presenter.saveHistory(searchHistory);
        setSearchHistoryVisible(false);
    }

    private void refreshHistory() {
        // Requires searchHistory to be non-null.
        historyAdapter.setData(searchHistory.getHistory());
        historyAdapter.notifyDataSetChanged();
    }

}
