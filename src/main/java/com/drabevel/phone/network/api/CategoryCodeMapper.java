/*
 * Converts between the DF server's root and category codes and int ids; a code is just the id in
 * decimal, so 101 and "101" name the same root.
 */
package com.drabevel.phone.network.api;

import com.drabevel.phone.network.parser.CategoryTypeParser;

/** The codes the DF server gives roots and categories: the code is the id, as text. */
public class CategoryCodeMapper {
    public static String getRootId(int rootType) {
        return String.valueOf(rootType);
    }

    /** The id of a root by its key (its link name, e.g. "movie"), as text. */
    public static String getRootId(String key) {
        // Goes through CategoryTypeParser.parseType: "movie" gives "1", and an unknown key gives
        // HOME, which is "0".
        return getRootId(CategoryTypeParser.parseType(key));
    }

    /** The id a root code stands for; 0 for none. */
    public static int parseRootId(String code) {
        return parseId(code);
    }

    /** The id a series code stands for; 0 for none. */
    public static int parseSeriesId(String code) {
        return parseId(code);
    }

    private static int parseId(String code) {
        // Any text that is not a whole number, such as null or "12a", gives 0.
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The code of a root; "" for none (an id below 1). */
    public static String getRootCode(int rootId) {
        // Unlike getRootId, which turns 0 into "0", this returns the empty code for 0 and for any
        // negative id.
        return rootId > 0 ? String.valueOf(rootId) : "";
    }

    public static String getCode(int id) {
        return String.valueOf(id);
    }

    public static String getCategoryCode(int categoryId) {
        return String.valueOf(categoryId);
    }
}
