/*
 * Read-only holder for a comment popup's event, msg and cb strings; toString prints all three in
 * quotes.
 */
package com.drabevel.phone.play.bean;

public class CommentPopupBean {
    private String event;
    private String msg;
    private String cb;

    /**
     * No setters exist, so each getter returns null unless the fields are filled from outside
     * these methods.
     */
    public String getCb() {
        return cb;
    }

    public String getEvent() {
        return event;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CommentPopupBean{" +
                "event='" + event + '\'' +
                ", msg='" + msg + '\'' +
                ", cb='" + cb + '\'' +
                '}';
    }
}
