package com.drabevel.phone.data.sailing.bean;

/**
 * The type Data upload head icon callback bean.
 */
public class UploadHeadIconCallbackBean {
    /**
     * Holds the avatar value returned after an icon upload.
     */
    private String avatar;
}
