package com.drabevel.phone.play.bean;

/**
 * Holds fields only, with no accessors.
 */
public class DFPlayPositionBean {
    private String programId;
    private int position;
    private String videoTitle;
    private String videoId;
}
