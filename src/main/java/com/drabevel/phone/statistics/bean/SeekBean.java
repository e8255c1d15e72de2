/*
 * Value object for a seek from start to end plus a mode string. Its fields are assigned only in
 * the constructor. toJson writes the three fields, and equals, hashCode and toString all work over
 * the same three fields.
 */
package com.drabevel.phone.statistics.bean;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekBean {
    private int start;
    private int end;

    private String mode;

    public SeekBean(int start, int end, String mode) {
        this.start = start;
        this.end = end;
        this.mode = mode;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("start", this.start);
        jsonObject.put("end", this.end);
        jsonObject.put("mode", this.mode);
        return jsonObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeekBean) {
                SeekBean bean = (SeekBean)other;
                // Intrinsics.areEqual compares the modes null-safely, so two beans with the same
                // start and end and null modes are equal.
                if (this.start == bean.start && this.end == bean.end && Intrinsics.areEqual(this.mode, bean.mode)) {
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
        // Worked example: start 2, end 5 and mode null give 2*31+5=67, then 67*31+0=2077. Equal
        // beans hash alike because the same fields feed both methods.
        int result = this.start;
        result = result * 31 + this.end;
        String mode = this.mode;
        result = result * 31 + (mode != null ? mode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SeekBean(start=" + this.start + ", end=" + this.end + ", mode=" + this.mode + ")";
    }
}
