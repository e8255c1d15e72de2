/*
 * Gathers body, video, device, revenue model, player and provider into one response. None of these
 * fields is initialized, so getBody, the only getter, returns null until body is filled; callers
 * reach files through getBody().getFiles().
 */
package com.drabevel.phone.data.zype.bean.player;

public class ZPlayerDataResponse {


    private ZBody body;
    private ZVideo video;
    private ZDevice device;
    private ZRevenueModel revenue_model;
    private ZPlayer player;
    private ZProvider provider;

    public ZBody getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ZPlayerDataResponse{" +
                "body=" + body +
                "video=" + video +
                ", device=" + device +
                ", revenue_model=" + revenue_model +
                ", player=" + player +
                ", provider=" + provider +
                '}';
    }
}
