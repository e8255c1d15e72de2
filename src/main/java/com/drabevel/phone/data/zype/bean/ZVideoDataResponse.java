/*
 * Wraps one ZVideoData under response. getResponse returns null until it is set, and toString
 * nests ZVideoData's own output.
 */
package com.drabevel.phone.data.zype.bean;

/**
 * The type Zype video data response.
 */

public class ZVideoDataResponse {

    private ZVideoData response;

    public ZVideoData getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "ZVideoDataResponse{" +
                "response=" + response +
                '}';
    }
}
