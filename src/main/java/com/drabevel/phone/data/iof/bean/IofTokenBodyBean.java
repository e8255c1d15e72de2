/*
 * Exposes only email, mid and zip_pwd through getters. The remaining fields, including the scope,
 * aud and amr lists, have no accessors.
 */
package com.drabevel.phone.data.iof.bean;

import java.util.List;

/**
 * The type User info bean, read from the decoded token body
 */

public final class IofTokenBodyBean {

    private String iss;
    /**
     * nbf, exp and auth_time are primitive ints: each reads 0 when never set, and none can hold a
     * value above 2147483647.
     */
    private int nbf;
    private int exp;
    private String zip_pwd;
    private String idp;
    private String email;
    private String client_id;
    private String mid;
    private int auth_time;
    /**
     * The three list fields have no initializer and start null.
     */
    private List<String> scope;
    private List<String> aud;
    private List<String> amr;
    private String sub;
    private String device_id;
    private String device_type;

    public final String getEmail() {
        return email;
    }

    public final String getMid() {
        return mid;
    }

    public final String getZipPwd() {
        return zip_pwd;
    }
}
