/*
 * Holds an id, creation time, description and title, with no accessors.
 */
package com.drabevel.phone.data.zype.bean;

public class ZSubDataItem {

    private String _id;
    private String created_at;
    private String description;
    private String title;

}
