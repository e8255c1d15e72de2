/*
 * Playback sources for one item: a list of DFPlayVideoBean options and one audio string, which has
 * no setter.
 */
package com.drabevel.phone.play.bean;

import java.util.List;

public class DFPlayBean {

    private List<DFPlayVideoBean> video;
    private String audio;

    public void setVideo(List<DFPlayVideoBean> video) {
        this.video = video;
    }

    /**
     * Returns the stored list, or null before setVideo.
     */
    public List<DFPlayVideoBean> getVideo() {
        return video;
    }

    public String getAudio() {
        return audio;
    }

}
