/*
 * Describes one picture by id, content type, caption, title, url and update time, plus a ZStyles
 * holder for the original version. getUrl is the only accessor; toString prints styles through
 * ZStyles and ZOriginal, or null when styles is unset.
 */
package com.drabevel.phone.data.zype.bean.zobject;

public class ZPicture {

    private String _id;
    private String content_type;
    private String caption;
    private String title;
    private String url;
    private String updated_at;
    private ZStyles styles;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ZPicture{" +
                "_id='" + _id + '\'' +
                ", content_type='" + content_type + '\'' +
                ", caption='" + caption + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", styles=" + styles +
                '}';
    }
}
