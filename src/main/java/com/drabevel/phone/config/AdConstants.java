package com.drabevel.phone.config;

/** The ad units of the DF screens' ad slots (the ads themselves come from the ad stand-in). */
public class AdConstants {
    /** The banner under a title's intro panel. */
    public static final String INTRO_AD_UNIT_ID = "df_play_intro";
    /** The banner in the player's detail panel. */
    public static final String DETAIL_AD_UNIT_ID = "df_play_detail";
    /** The ad shown while playback is paused. */
    public static final String pauseAdUnitId = "df_play_pause";
}
