package com.drabevel.phone.global;

/** The DF app's process-wide flags. */
public class AppState {
    /** Set on sign-in or sign-out: the screens that show user content load again. */
    public static boolean needRefresh;
    /** Set when the main screen is closing. */
    public static boolean exiting;
    /** Whether the player still tells, once, that it plays over mobile data. */
    public static boolean showNoWifiTip = true;
}
