/*
 * Exposes two message counts through getters only; nothing shown here assigns them, so they read 0
 * by default.
 */
package com.drabevel.phone.main.bean;

public class MessageCountBean {

    private int msgCount;
    private int sysMsgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }
}
