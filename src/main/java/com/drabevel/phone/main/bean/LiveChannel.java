/*
 * Holds a live channel's name, id, program id and logo; with no accessors, only toString reads
 * them.
 */
package com.drabevel.phone.main.bean;

public class LiveChannel {
    private String name;
    private int id;
    private String programId;
    private String channelLogo;

    @Override
    public String toString() {
        return "LiveChannel{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", programId='" + programId + '\'' +
                ", channelLogo='" + channelLogo + '\'' +
                '}';
    }
}
