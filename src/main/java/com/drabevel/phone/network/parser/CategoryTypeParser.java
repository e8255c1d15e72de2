/*
 * Maps root page names to root type numbers and back. A name's position in NAMES is its type, and
 * North America alone has a separate number outside that range.
 */
package com.drabevel.phone.network.parser;

/** The DF roots by their link names (movie, series, ..., north-america) and back. */
public class CategoryTypeParser {
    public static final int HOME = 0;
    public static final int NORTH_AMERICA = 101;
    /**
     * Order matters: the index is the root type, so "series" is 2 and "audio" is 5.
     */
    private static final String[] NAMES = {"home", "movie", "series", "variety", "cartoon", "audio"};

    /** The root type of a page name; unknown names give HOME. */
    public static int parseType(String name) {
        // Both spellings give NORTH_AMERICA; null matches nothing and so gives HOME.
        if ("north-america".equals(name) || "northAmerica".equals(name)) {
            return NORTH_AMERICA;
        }
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return HOME;
    }

    public static String getRootName(int type) {
        if (type == NORTH_AMERICA) {
            return "north-america";
        }
        // Example: 3 gives "variety", while 7 or -1 gives no name.
        return type >= 0 && type < NAMES.length ? NAMES[type] : "";
    }

    /** The key of the tip a root's player shows (North America's leads to its tab); "" for none. */
    public static String getTipKey(int type) {
        return type == NORTH_AMERICA ? "play_detail_tip_north_america" : "";
    }

    /** The main screen's tab (targetPage) that a root's tip opens. */
    public static String getTargetPage(int type) {
        // So a tip opens the tab named like its root: 101 opens "north-america".
        return getRootName(type);
    }
}
