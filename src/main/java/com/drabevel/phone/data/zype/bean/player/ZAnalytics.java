/*
 * Holds a beacon string and a dimensions object that starts as an empty ZAnalyticsDimensions, so
 * it is non-null until replaced.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZAnalytics {

    private String beacon;
    private ZAnalyticsDimensions dimensions = new ZAnalyticsDimensions();

    @Override
    public String toString() {
        return "ZAnalytics{" +
                "beacon='" + beacon + '\'' +
                ", dimensions=" + dimensions +
                '}';
    }
}
