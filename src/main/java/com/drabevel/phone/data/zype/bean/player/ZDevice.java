/*
 * Holds a device's id, description and name, with no accessors; toString prints each value in
 * single quotes.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZDevice {

    private String _id;
    private String description;
    private String name;

    @Override
    public String toString() {
        return "ZDevice{" +
                "_id='" + _id + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
