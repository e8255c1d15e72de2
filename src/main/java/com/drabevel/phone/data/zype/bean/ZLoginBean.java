/*
 * Holds a token response with access and refresh tokens, token type, expires_in and created_at,
 * and has getters for the two tokens and the expiry.
 */
package com.drabevel.phone.data.zype.bean;

/**
 * The type Data login bean
 */

public class ZLoginBean {

    private String access_token;
    private String token_type;
    /**
     * Primitive int, so getExpiresIn returns 0 when the value was never set.
     */
    private int expires_in;
    private String refresh_token;
    private long created_at;

    public String getAccessToken() {
        return access_token;
    }

    public int getExpiresIn() {
        return expires_in;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    @Override
    public String toString() {
        return "ZLoginBean{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", created_at=" + created_at +
                '}';
    }
}
