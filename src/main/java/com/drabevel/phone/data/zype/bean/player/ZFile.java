/*
 * Holds one file's url and name; getUrl is the only accessor, and toString prints both in quotes.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZFile {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ZFile{" +
                "url='" + url + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
