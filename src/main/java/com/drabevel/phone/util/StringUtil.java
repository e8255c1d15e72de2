package com.drabevel.phone.util;

/** String helpers of the DF screens. */
public class StringUtil {
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    public static String nullToEmpty(String s) { return s == null ? "" : s; }
}
