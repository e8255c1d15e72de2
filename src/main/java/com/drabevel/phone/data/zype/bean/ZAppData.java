/*
 * Holds one uid string, which toString prints quoted as ZAppData{uid='...'}.
 */
package com.drabevel.phone.data.zype.bean;

public class ZAppData {

    private String uid;

    @Override
    public String toString() {
        return "ZAppData{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
