/*
 * Holds the paging values current, previous, next, per_page and pages. Only current and pages have
 * getters.
 */
package com.drabevel.phone.data.zype.bean;

/**
 * The type Pagination bean
 */

public class ZPagination {

    /**
     * All are boxed Integers, so an absent value stays null and getCurrent or getPages can return
     * null; unboxing that into an int throws NullPointerException.
     */
    private Integer current;
    private Integer previous;
    private Integer next;
    private Integer per_page;
    private Integer pages;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    @Override
    public String toString() {
        return "ZPagination{" +
                "current=" + current +
                ", previous=" + previous +
                ", next=" + next +
                ", per_page=" + per_page +
                ", pages=" + pages +
                '}';
    }
}
