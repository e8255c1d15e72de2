/*
 * Holds high and low strings, exposed only through toString, which prints both quoted.
 */
package com.drabevel.phone.play.bean;

public class DFPlayUrl {
    private String high;
    private String low;

    @Override
    public String toString() {
        return "DFPlayUrl{" +
                "high='" + high + '\'' +
                ", low='" + low + '\'' +
                '}';
    }
}
