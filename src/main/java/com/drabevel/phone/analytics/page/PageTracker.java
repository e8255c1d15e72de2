/*
 * Keeps one page name and one page id in static fields that every setter here writes and every
 * getter reads. The setters overwrite each other: a later call wins, whichever class or name it
 * comes through. open, and the start methods that call it, set the name and draw a new random id,
 * which the page event then reports.
 */
package com.drabevel.phone.analytics.page;

import java.util.UUID;

/** The DF page the user is on (its name and session id), which the statistics events carry. */
public class PageTracker {
    private static String pageName = "";
    private static String pageId = "";
    private static String trackSource;
    /**
     * The getters of Companion read the static fields, so all references to it see the same
     * values.
     */
    public static final Companion Companion = new Companion();
    /** The page the user is on now (its name and event), as the comment pages' statistics ask. */
    public static final Companion currentPage = Companion;
    /**
     * Holds no state of its own; its methods are static.
     */
    public static final BrowseTracker browseTracker = new BrowseTracker();

    public static void setPageName(String name) { pageName = name; }

    public static void setSessionId(String sessionId) { pageId = sessionId; }

    /**
     * A view of the static fields; instances keep no values.
     */
    public static final class Companion {
        public String getPageName() { return pageName; }

        public String getPageId() { return pageId; }

        /** The page's browse event: its session id. */
        public String getPageEvent() { return pageId; }
    }

    /** Browsing of one page: opening it starts a new page session. */
    public static final class BrowseTracker {
        /**
         * Writes the same field as the outer setPageName and setPageType.
         */
        public static void setPageName(String name) { pageName = name; }

        public static String getPageName() { return pageName; }

        /** The kind of page browsed (e.g. "promotion"), under which the page is tracked. */
        public static void setPageType(String type) { pageName = type; }

        /** Where the user came to the page from. */
        public static void setTrackSource(String source) { trackSource = source; }

        /**
         * setTraceId, setPageTraceId, setSessionId and the start methods all write the same id.
         */
        public static void setTraceId(String traceId) { pageId = traceId; }

        public static void start(String name) { open(name); }

        /** The user name as the statistics carry it: its SHA-256, never the name itself. */
        public static String encodeName(String name) {
            try {
                // name must not be null; the digest covers the name's UTF-8 bytes and is always 32
                // bytes long.
                byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) {
                    // Each byte becomes two lowercase hex digits; a negative byte such as -1 gives
                    // "ff", so the result is always 64 characters.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                // Gives "" if the platform has no SHA-256.
                return "";
            }
        }

        public static String encodeUserName(String name) { return encodeName(name); }

        /** The page name, asked for a root (e.g. 101, North America). */
        public static String getPageName(int rootType) { return pageName; }

        public static void setPageTraceId(String traceId) { pageId = traceId; }

        public static void open(String name) {
            pageName = name;
            // A random UUID, so each opening of a page gets an id of its own, even for the same
            // name.
            pageId = UUID.randomUUID().toString();
        }

        /** The value the page's session is tracked with (e.g. the phone's language). */
        public static void track(String value) {
        }
    }

    public static void setPageTraceId(String traceId) { pageId = traceId; }

    /** A page opens: a new page session. */
    public static void start(String name) { BrowseTracker.open(name); }
}
