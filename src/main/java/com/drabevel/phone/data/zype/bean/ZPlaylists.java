/*
 * Holds a list of ZPlaylistData records plus a ZPagination, both reachable through getters.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Data playlist bean
 *
 */

public class ZPlaylists {


    /**
     * Starts as an empty ArrayList, so getResponse returns an empty list, not null, unless it is
     * overwritten; pagination starts null.
     */
    private List<ZPlaylistData> response = new ArrayList<>();
    private ZPagination pagination;

    public ZPagination getPagination() {
        return pagination;
    }

    public List<ZPlaylistData> getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ZPlaylist{" +
                "response=" + response +
                ", pagination=" + pagination +
                '}';
    }
}
