package com.drabevel.phone.network.api;

/** The codes the DF server gives roots and categories: the code is the id, as text. */
public class CategoryCodeMapper {
    public static String getRootId(int rootType) {
        return String.valueOf(rootType);
    }

    /** The code of a root; "" for none (an id below 1). */
    public static String getRootCode(int rootId) {
        return rootId > 0 ? String.valueOf(rootId) : "";
    }

    public static String getCode(int id) {
        return String.valueOf(id);
    }

    public static String getCategoryCode(int categoryId) {
        return String.valueOf(categoryId);
    }
}
