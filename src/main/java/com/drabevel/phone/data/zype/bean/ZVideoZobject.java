/*
 * Holds one zobject's id, description, title and zobject_type_title, and reads only the id and
 * type title through getters.
 */
package com.drabevel.phone.data.zype.bean;

/**
 * The type Video zobjects
 */

public class ZVideoZobject {

    private String _id;
    private String description;
    private String title;
    private String zobject_type_title;

    public String getZobjectTypeTitle() {
        return zobject_type_title;
    }

    public String getId() {
        return _id;
    }

    @Override
    public String toString() {
        // Renders all four fields in single quotes, so a null one shows as 'null'.
        return "ZVideoZobject{" +
                "_id='" + _id + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", zobject_type_title='" + zobject_type_title + '\'' +
                '}';
    }
}
