package com.drabevel.phone.network.api;

/** The codes the DF server gives roots and categories: the code is the id, as text. */
public class CategoryCodeMapper {
    public static String getRootId(int rootType) {
        return String.valueOf(rootType);
    }

    public static String getCategoryCode(int categoryId) {
        return String.valueOf(categoryId);
    }
}
