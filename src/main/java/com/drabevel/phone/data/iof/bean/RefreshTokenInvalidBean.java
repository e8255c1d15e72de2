package com.drabevel.phone.data.iof.bean;

/**
 * The type Data invalid token bean this will get when token cant not use to refresh a new token
 */

public final class RefreshTokenInvalidBean {

    /**
     * Only the error key is read; its presence is what marks the refresh token as unusable.
     */
    private String error;
}
