/*
 * Declares the requests the search screen makes, with all results returned through SearchContract.
 */
package com.drabevel.phone.search;

import com.drabevel.phone.search.bean.SearchHistory;
import com.drabevel.phone.search.bean.SearchResult;

import java.util.List;

/** What the search screen asks of its presenter. */
public interface SearchPresenter {
    /** Searches the keyword from the offset (the count of results already shown). */
    void search(String keyword, int offset, int size, boolean loadMore);

    /**
     * In SearchActivityPresenter, null clears the saved history.
     */
    void saveHistory(SearchHistory history);

    void loadHotWords();

    /**
     * Scores come back through onDoubanScoresLoaded, and a failed request produces no callback.
     */
    void loadDoubanScores(List<SearchResult.ListBean> results);
}
