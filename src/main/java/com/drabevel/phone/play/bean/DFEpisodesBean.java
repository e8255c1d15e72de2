/*
 * Read-only: index, episode count, program id, name, duration, two poster strings and a creation
 * time, with getters for the program id, name, duration, posters and creation time.
 */
package com.drabevel.phone.play.bean;

/**
 * One episode of a series.
 */
public class DFEpisodesBean {
    private int index;
    private int episodeCount;
    private String programId;
    private String name;
    private int duration;
    private String portraitPoster;
    private String landscapePoster;
    /** When the episode came out, in milliseconds (as text). */
    private String createdAt;

    public String getProgramId() {
        return programId;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public String getPortraitPoster() {
        return portraitPoster;
    }

    public String getLandscapePoster() {
        return landscapePoster;
    }

    /**
     * Returned as the raw string; turning it into a number is left to the caller.
     */
    public String getCreatedAt() {
        return createdAt;
    }
}
