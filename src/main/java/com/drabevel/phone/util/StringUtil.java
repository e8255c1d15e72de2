package com.drabevel.phone.util;

/** String helpers of the DF screens. */
public class StringUtil {
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    public static String nullToEmpty(String s) { return s == null ? "" : s; }

    public static String getNonNull(String s) { return nullToEmpty(s); }

    public static boolean isEmail(String s) { return s != null && android.util.Patterns.EMAIL_ADDRESS.matcher(s).matches(); }

    /** The phone number's digits written as the country writes them. */
    public static String formatPhone(String digits, String countryIso) {
        String formatted = android.telephony.PhoneNumberUtils.formatNumber(digits, countryIso == null ? "US" : countryIso.toUpperCase());
        return formatted == null ? digits : formatted;
    }
}
