/*
 * Bundles one SeriesPlaylistsBean with its SubData list, a validity flag and a saved scroll
 * offset, all mutable through setters. The list is stored and returned as the same reference.
 */
package com.drabevel.phone.main.bean;

import com.drabevel.phone.play.bean.SubData;

import java.util.List;

public class NACommonSeriesBean {
    private SeriesPlaylistsBean seriesPlaylistsBean;
    private List<SubData> subDataList;
    /**
     * Defaults to false, so a new instance reads as invalid until setDataValid(true) is called.
     */
    private boolean dataValid;
    /**
     * Defaults to 0, meaning no saved scroll position.
     */
    private int scrollOffset;

    public void setSeriesPlaylistsBean(SeriesPlaylistsBean seriesPlaylistsBean) {
        this.seriesPlaylistsBean = seriesPlaylistsBean;
    }

    public SeriesPlaylistsBean getSeriesPlaylistsBean() {
        return seriesPlaylistsBean;
    }

    public List<SubData> getSubDataList() {
        return subDataList;
    }

    public boolean isDataValid() {
        return dataValid;
    }

    public void setSubDataList(List<SubData> subDataList) {
        this.subDataList = subDataList;
    }

    public void setDataValid(boolean dataValid) {
        this.dataValid = dataValid;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
}
