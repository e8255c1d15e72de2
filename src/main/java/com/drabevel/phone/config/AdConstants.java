package com.drabevel.phone.config;

/** The DF app's ad slots (ad unit ids), as the ad stand-in is asked for them. */
public class AdConstants {
    /** The ad shown while the player is paused. */
    public static String pauseAdUnitId = "df_player_pause";
    /** The banner under a title's intro panel. */
    public static final String INTRO_AD_UNIT_ID = "df_play_intro";
    /** The banner in the player's detail panel. */
    public static final String DETAIL_AD_UNIT_ID = "df_play_detail";
}
