/*
 * Pairs a page of ZObjectData entries with pagination info. The response list starts empty, so
 * getResponse returns an empty list, not null, when nothing was filled, while getPagination can
 * return null. Both getters return the stored objects.
 */
package com.drabevel.phone.data.zype.bean.zobject;

import com.drabevel.phone.data.zype.bean.ZPagination;

import java.util.ArrayList;
import java.util.List;

public class ZObject {

    private ZPagination pagination;
    private List<ZObjectData> response = new ArrayList<>();

    public ZPagination getPagination() {
        return pagination;
    }

    public List<ZObjectData> getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ZObject{" +
                "response=" + response +
                ", pagination=" + pagination +
                '}';
    }
}
