/*
 * Carries avatar and nickname strings, each null until set, read through getters.
 */
package com.drabevel.phone.data.sailing.bean;

public class UserInfo {

    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
