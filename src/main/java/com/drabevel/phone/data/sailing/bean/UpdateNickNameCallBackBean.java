package com.drabevel.phone.data.sailing.bean;

/**
 * The type Data update nick name.
 */
public class UpdateNickNameCallBackBean {
    /**
     * Holds the nickname echoed back after an update.
     */
    private String nickname;
}
