/*
 * Wraps an AuthBean under auth. getAuth and the boxed getCode can each return null, so check both
 * before use.
 */
package com.drabevel.phone.data.sailing.bean;

/**
 * The type Auth error bean.
 */
public class AuthErrorBean {

    private AuthBean auth;

    public AuthBean getAuth() {
        return auth;
    }

    public static class AuthBean {

        private Integer code;
        private String message;

        public Integer getCode() {
            return code;
        }
    }
}
