/*
 * Holds the list of past search strings; the setter stores the caller's list reference as is, and
 * toString prints it as SearchHistory{history=[...]}.
 */
package com.drabevel.phone.search.bean;

import java.util.List;

public class SearchHistory {
    private List<String> history;// 搜索记录数组

    public List<String> getHistory() {
        return history;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "history=" + history +
                '}';
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }
}
