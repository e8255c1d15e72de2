/*
 * Immutable value holding a long timestamp, an int state, a boolean and an optional JSONObject. It
 * is built either directly or through the nested if__2 builder, whose setters return the builder
 * for chaining. equals compares all four fields, comparing the JSON through Objects.equal, and
 * hashCode hashes the same four, so equal instances hash alike.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.internal.Objects;

import org.json.JSONObject;

public class public__2 {
    public final long if__5;
    public final int for__4;
    public final boolean new__4;
    public final JSONObject try__4;

    public static class if__2 {
        public long if__5;
        /**
         * If case__4 is never called, the int stays 0; the long and boolean default to 0 and
         * false, and the JSON to null.
         */
        public int for__4 = 0;
        public boolean new__4;
        public JSONObject try__4;

        public public__2.if__2 case__4(int playbackState) {
            this.for__4 = playbackState;
            return this;
        }

        public public__2.if__2 for__4(JSONObject customData) {
            this.try__4 = customData;
            return this;
        }

        public public__2.if__2 new__4(boolean enabled) {
            this.new__4 = enabled;
            return this;
        }

        public public__2.if__2 try__4(long timestamp) {
            this.if__5 = timestamp;
            return this;
        }

        public public__2 if__5() {
            // Each call creates a new instance from the builder's current values, so the builder
            // can be reused or changed afterwards.
            return new public__2(this.if__5, this.for__4, this.new__4, this.try__4, null);
        }
    }

    public public__2(long timestamp, int playbackState, boolean enabled, JSONObject customData, S_2 tag) {
        this.if__5 = timestamp;
        this.for__4 = playbackState;
        this.new__4 = enabled;
        this.try__4 = customData;
    }

    public long for__4() {
        return this.if__5;
    }

    public int new__4() {
        return this.for__4;
    }

    public boolean try__4() {
        return this.new__4;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof public__2))
            return false;
        public__2 mediaStatus = (public__2) o;
        return ( ( ( this.if__5 == mediaStatus.if__5 ) && ( this.for__4 == mediaStatus.for__4 ) ) && ( this.new__4 == mediaStatus.new__4 ) ) && ( Objects.equal(this.try__4, mediaStatus.try__4) );
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.if__5, this.for__4, this.new__4, this.try__4);
    }

    /**
     * Returns the stored JSONObject reference itself, so changes a caller makes to it are visible
     * through this instance.
     */
    public JSONObject if__5() {
        return this.try__4;
    }
}
