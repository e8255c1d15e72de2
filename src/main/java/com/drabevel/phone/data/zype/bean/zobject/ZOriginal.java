/*
 * Holds an original image's url and its size, kept as a string; readable only through toString.
 */
package com.drabevel.phone.data.zype.bean.zobject;

public class ZOriginal {

    private String url;
    private String size;

    @Override
    public String toString() {
        return "ZOriginal{" +
                "url='" + url + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
