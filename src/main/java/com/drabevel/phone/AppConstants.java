package com.drabevel.phone;

/** The DF app's constants, written from their callers (the North America beans). */
public class AppConstants {
    /** The play URL of an item that the server gives none: none. */
    public static final String defaultPlayUrl = "";
}
