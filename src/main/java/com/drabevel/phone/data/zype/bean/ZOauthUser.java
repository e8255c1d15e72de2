/*
 * Holds a resource owner id, uid, scopes, expiry, application and creation time with no getters,
 * so toString is its only reader.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.List;

/**
 * The type Data oauth user bean.
 */

public class ZOauthUser {

    private String resource_owner_id;
    private int expires_in_seconds;
    private Object application;
    private String uid;
    private String created_at;
    private List<Object> scopes;

    @Override
    public String toString() {
        // Prints scopes right after resource_owner_id rather than in declaration order.
        // application and scopes print through their own toString, or as null.
        return "ZOauthUser{" +
                "resource_owner_id='" + resource_owner_id + '\'' +
                ", scopes=" + scopes +
                ", expires_in_seconds=" + expires_in_seconds +
                ", application=" + application +
                ", uid='" + uid + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
