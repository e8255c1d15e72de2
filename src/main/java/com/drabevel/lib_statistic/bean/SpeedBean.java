/*
 * An immutable value of timestamp, position and speed, with value equality and a JSON form. equals
 * and hashCode both use all three fields, so equal beans always hash alike.
 */
package com.drabevel.lib_statistic.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedBean {

    private long timestamp;
    private int position;
    private float speed;

    public SpeedBean(long timestamp, int position, float speed) {
        this.timestamp = timestamp;
        this.position = position;
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "SpeedBean(timestamp=" + this.timestamp + ", position=" + this.position + ", speed=" + this.speed + ')';
    }

    /**
     * speed is boxed as a Float; org.json rejects non-finite numbers, so a NaN or infinite speed
     * makes put throw JSONException.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("timestamp", this.timestamp);
        jsonObject.put("position", this.position);
        jsonObject.put("speed", Float.valueOf(this.speed));
        return jsonObject;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31; for timestamp 0, position 1 and speed 0f this
        // gives (0*31+1)*31+0 = 31.
        return ((Long.hashCode(this.timestamp) * 31 + Integer.hashCode(this.position)) * 31 + Float.hashCode(this.speed));
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpeedBean) {
                SpeedBean speedBean = (SpeedBean) obj;
                if (this.timestamp == speedBean.timestamp) {
                    if (this.position != speedBean.position) {
                        return false;
                    }
                    // Float.compare treats NaN as equal to itself and 0.0f as different from
                    // -0.0f, which keeps equals consistent with Float.hashCode.
                    return Float.compare(this.speed, speedBean.speed) == 0;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
