/*
 * Holds a revenue model's id, description and name with no accessors; toString prints each in
 * single quotes.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZRevenueModel {

    private String _id;
    private String description;
    private String name;

    @Override
    public String toString() {
        return "ZRevenueModel{" +
                "_id='" + _id + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
