/*
 * Holds a thumbnail's aspect ratio, size, name and url, readable only through toString.
 */
package com.drabevel.phone.data.zype.bean;

/**
 * The type Thumbnails bean
 */

public class ZThumbnail {

    /**
     * Boxed types, so absent numbers stay null and print as null rather than 0.
     */
    private Float aspectRatio;
    private Integer height;
    private String name;
    private String url;
    private Integer width;

    @Override
    public String toString() {
        return "ZThumbnail{" +
                "aspectRatio=" + aspectRatio +
                ", height=" + height +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", width=" + width +
                '}';
    }
}
