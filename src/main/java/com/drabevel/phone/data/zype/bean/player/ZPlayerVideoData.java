/*
 * Wraps one ZPlayerDataResponse; with no initializer, getResponse returns null until the field is
 * filled, so each step of getResponse().getBody().getFiles() may need a null check.
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZPlayerVideoData {

    private ZPlayerDataResponse response;

    public ZPlayerDataResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ZPlayerVideoData{" +
                "response=" + response +
                '}';
    }
}
