/*
 * Holds a category title and its list of string values.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Category values bean
 */

public class ZCategory {

    private String title;
    /**
     * Starts as an empty ArrayList, and getValue returns it directly, so callers can add to it and
     * get an empty list rather than null unless it is overwritten.
     */
    private List<String> value = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<String> getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ZCategory{" +
                "title='" + title + '\'' +
                ", value=" + value +
                '}';
    }
}
