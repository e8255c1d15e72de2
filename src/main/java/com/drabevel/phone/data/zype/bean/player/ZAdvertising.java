/*
 * Holds an ad client name and a list of schedule entries; the list starts empty rather than null,
 * and toString prints both.
 */
package com.drabevel.phone.data.zype.bean.player;

import java.util.ArrayList;
import java.util.List;

public class ZAdvertising {

    private String client;
    private List<ZAdvertisingSchedule> schedule = new ArrayList<>();

    @Override
    public String toString() {
        return "ZAdvertising{" +
                "client='" + client + '\'' +
                ", schedule=" + schedule +
                '}';
    }
}
