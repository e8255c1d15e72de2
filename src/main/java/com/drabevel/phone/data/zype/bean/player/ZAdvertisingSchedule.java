/*
 * Pairs an int offset with a tag string; with no accessors, the values are visible only through
 * toString.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZAdvertisingSchedule {

    private int offset;
    private String tag;

    @Override
    public String toString() {
        return "ZAdvertisingSchedule{" +
                "offset=" + offset +
                ", tag='" + tag + '\'' +
                '}';
    }
}
