/*
 * Holds a list of ZVideoData records plus a ZPagination, both reachable through getters.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Data video bean
 *
 */

public class ZVideoList {

    /**
     * Starts as an empty ArrayList, so getResponse returns an empty list rather than null unless
     * it is overwritten; pagination has no initializer.
     */
    private List<ZVideoData> response = new ArrayList<>();
    private ZPagination pagination;

    public ZPagination getPagination() {
        return pagination;
    }

    public List<ZVideoData> getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ZVideoList{" +
                "response=" + response +
                ", pagination=" + pagination +
                '}';
    }
}
