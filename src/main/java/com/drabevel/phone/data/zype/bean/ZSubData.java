package com.drabevel.phone.data.zype.bean;

import java.util.List;

/**
 * The type Sub data
 */

public class ZSubData {

    /**
     * Holds a page of items alongside its pagination.
     */
    private ZPagination pagination;
    private List<ZSubDataItem> response;
}
