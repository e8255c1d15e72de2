/*
 * Holds a video's id, title and position; the title has no getter.
 */
package com.drabevel.phone.data.zype.bean;

public class ZPlayPosition {

    private int position;
    private String videoId;
    private String videoTitle;

    public int getPosition() {
        return position;
    }

    public String getVideoId() {
        return videoId;
    }
}
