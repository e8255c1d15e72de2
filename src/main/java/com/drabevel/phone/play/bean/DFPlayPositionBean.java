package com.drabevel.phone.play.bean;

/**
 * Where a series was last watched: the episode (programId) and the position in it (milliseconds).
 */
public class DFPlayPositionBean {
    private String programId;
    private int position;
    private String videoTitle;
    private String videoId;

    public String getProgramId() {
        return programId;
    }

    public int getPosition() {
        return position;
    }
}
