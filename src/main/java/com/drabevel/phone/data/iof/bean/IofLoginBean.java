/*
 * Holds a login token response. Only the access and refresh tokens have getters, and expires_in is
 * kept as a String here.
 */
package com.drabevel.phone.data.iof.bean;

/**
 * The type Data login bean
 */

public final class IofLoginBean {

    private String access_token;
    private String expires_in;
    private String refresh_token;
    private String token_type;

    public final String getAccessToken() {
        return access_token;
    }

    public final String getRefreshToken() {
        return refresh_token;
    }
}
