/*
 * Value object for a playback speed sample. Time, position and speed are set once in the
 * constructor, and toJson, equals, hashCode and toString all work over those three fields.
 */
package com.drabevel.phone.statistics.bean;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedBean {
    private long time;
    private int position;
    private float speed;

    public SpeedBean(long time, int position, float speed) {
        this.time = time;
        this.position = position;
        this.speed = speed;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("time", this.time);
        jsonObject.put("position", this.position);
        // Boxing the value as a Float routes it through put(String, Object). There org.json
        // rejects a NaN or infinite number with the JSONException this method declares.
        jsonObject.put("speed", Float.valueOf(this.speed));
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SpeedBean) {
                SpeedBean bean = (SpeedBean)other;
                // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
                // which matches floatToIntBits in hashCode.
                if (this.time == bean.time && this.position == bean.position && Float.compare(this.speed, bean.speed) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long time = this.time;
        // Folds the high 32 bits of time into the low ones. For example, time 1, position 0 and
        // speed 0f give 1, then 31, then 961.
        int result = (int)(time ^ time >>> 32);
        result = result * 31 + this.position;
        result = result * 31 + Float.floatToIntBits(speed);
        return result;
    }

    @Override
    public String toString() {
        return "SpeedBean(time=" + this.time + ", position=" + this.position + ", speed=" + this.speed + ")";
    }
}
