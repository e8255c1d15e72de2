package com.drabevel.phone.config;

/** The DF app's ad slots (ad unit ids), as the ad stand-in is asked for them. */
public class AdConstants {
    /** The ad shown while the player is paused. */
    public static String pauseAdUnitId = "df_player_pause";
}
