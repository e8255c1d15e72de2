package com.drabevel.phone.play.bean;

/**
 * Holds fields only, with no accessors.
 */
public class DFEpisodesBean {
    private int index;
    private int episodeCount;
    private String programId;
    private String name;
    private int duration;
    private String portraitPoster;
    private String landscapePoster;
}
