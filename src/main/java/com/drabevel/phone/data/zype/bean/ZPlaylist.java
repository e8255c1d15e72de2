/*
 * Wraps a single ZPlaylistData under response along with a ZPagination. Only response has a
 * getter, and toString nests the toString output of both beans.
 */
package com.drabevel.phone.data.zype.bean;

public class ZPlaylist {

    private ZPlaylistData response;
    private ZPagination pagination;

    public ZPlaylistData getResponse() {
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
