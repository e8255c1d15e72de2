/*
 * Like state for one video: a count and an isLiked value stored as an int, both read-only.
 */
package com.drabevel.phone.play.bean;

public class DFLikedBean {
    private String videoId;
    private int count;
    private int isLiked;

    public int getCount() {
        return count;
    }

    public int getIsLiked() {
        return isLiked;
    }

}
