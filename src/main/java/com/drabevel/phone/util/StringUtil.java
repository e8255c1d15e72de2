/*
 * Null-tolerant string checks and formatting built on Android's Patterns, PhoneNumberUtils and
 * TextUtils.
 */
package com.drabevel.phone.util;

/** String helpers of the DF screens. */
public class StringUtil {
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    /** The text as a javascript: URL carries it unchanged: its % and line breaks escaped. */
    public static String escape(String s) { return nullToEmpty(s).replace("%", "%25").replace("\n", "\\n").replace("\r", "\\r"); }

    public static String nullToEmpty(String s) { return s == null ? "" : s; }

    public static String getNonNull(String s) { return nullToEmpty(s); }

    /**
     * Null is not an email; otherwise the whole string must match Patterns.EMAIL_ADDRESS.
     */
    public static boolean isEmail(String s) { return s != null && android.util.Patterns.EMAIL_ADDRESS.matcher(s).matches(); }

    /** The phone number's digits written as the country writes them. */
    public static String formatPhone(String digits, String countryIso) {
        // A null country falls back to US, and the code is upper-cased. When formatNumber returns
        // null, the digits come back as given.
        String formatted = android.telephony.PhoneNumberUtils.formatNumber(digits, countryIso == null ? "US" : countryIso.toUpperCase());
        return formatted == null ? digits : formatted;
    }

    /** The parts joined by the separator; null for no list. */
    public static String join(String separator, java.util.List<String> parts) {
        return parts == null ? null : android.text.TextUtils.join(separator, parts);
    }

    /** The first date written as eight digits (yyyyMMdd) in the text, or "" for none. */
    public static String extractDate(String text) {
        // Takes the first run of eight digits, so "ab123456789" gives "12345678"; the digits are
        // not checked as a date.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{8}").matcher(nullToEmpty(text));
        return m.find() ? m.group() : "";
    }
}
