/*
 * Lists the callbacks the presenter makes on the search screen, and turns an error view click into
 * onRetry.
 */
package com.drabevel.phone.search;

import com.drabevel.phone.play.bean.DFDoubanScoresBean;
import com.drabevel.phone.search.bean.SearchHistory;
import com.drabevel.phone.search.bean.SearchResult;
import com.drabevel.phone.ui.widget.DFErrorView;

import java.util.List;

/** What the search presenter tells its screen; the error views' retry comes here too. */
public interface SearchContract extends DFErrorView.ErrorViewClickListener {
    void setPresenter(SearchPresenter presenter);

    void search(String keyword, boolean loadMore);

    void onHotWordsLoaded(List<String> words);

    void onHotWordsFailed(int errorCode, String message);

    void onHistoryLoaded(SearchHistory history);

    /**
     * Used for a page that leaves more results on the server; the last page goes to
     * onSearchResultEnd instead.
     */
    void onSearchResult(String keyword, SearchResult result, boolean loadMore);

    /** The last page of the results. */
    void onSearchResultEnd(String keyword, SearchResult result, boolean loadMore);

    void onSearchFailed(int errorCode, String message, boolean loadMore);

    void onDoubanScoresLoaded(List<DFDoubanScoresBean.ListBean> list);

    void releaseView();

    void onRetry(int errorCode);

    @Override
    default void onErrorAction(int position) {
        // The error view's position is passed on unchanged as the error code to retry.
        onRetry(position);
    }
}
