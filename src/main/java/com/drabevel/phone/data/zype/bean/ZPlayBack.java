/*
 * Pairs a ZPagination with a list of ZPlayBackItem entries; only the list has a getter.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.List;

public class ZPlayBack {

    private ZPagination pagination;
    private List<ZPlayBackItem> response;

    public List<ZPlayBackItem> getResponse() {
        return response;
    }
}
