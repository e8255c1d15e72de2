/*
 * Groups four id strings for video, site, player and device; with no accessors only toString shows
 * them, and a null prints as 'null' in quotes, like the text null.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZAnalyticsDimensions {

    private String video_id;
    private String site_id;
    private String player_id;
    private String device;

    @Override
    public String toString() {
        return "ZAnalyticsDimensions{" +
                "video_id='" + video_id + '\'' +
                ", site_id='" + site_id + '\'' +
                ", player_id='" + player_id + '\'' +
                ", device='" + device + '\'' +
                '}';
    }
}
