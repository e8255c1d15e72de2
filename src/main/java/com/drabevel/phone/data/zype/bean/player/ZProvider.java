/*
 * Holds a provider id and name with no accessors; toString prints both in single quotes.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZProvider {

    private String _id;
    private String name;

    @Override
    public String toString() {
        return "ZProvider{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
