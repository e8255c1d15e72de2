/*
 * Holds a visitor login result: a token, an int token_expire value and an int visitor id, all
 * printed by toString.
 */
package com.drabevel.phone.user.bean;

/**
 * 游客
 */

public class VisitorLogin {
    public String token;
    public int token_expire;
    public int visitor_id;

    @Override
    public String toString() {
        return "VisitorLogin{" +
                "token='" + token + '\'' +
                ", token_expire=" + token_expire +
                ", visitor_id=" + visitor_id +
                '}';
    }
}
