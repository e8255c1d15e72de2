/*
 * Holds a list of search-history strings. The setter stores the given reference without copying
 * it, and toString prints "history=null" when it is unset.
 */
package com.drabevel.module_epg.page.search.bean;

import java.util.List;

public class SearchHistory {

    private List<String> history;

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public List<String> getHistory() {
        return history;
    }

    @Override
    public String toString() {
        return "SearchHistory{" + "history=" + history + '}';
    }
}
