/*
 * Holds two nullable doubles read from native_display and video. The class declares no accessors
 * for them, so only its own equals, hashCode and toString read them.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class AdsClickProbability {
    @SerializedName("native_display")
    private var mNativeDisplay: Double? = null

    @SerializedName("video")
    private var mVideo: Double? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsClickProbability) return false

        if (mNativeDisplay != other.mNativeDisplay) return false
        if (mVideo != other.mVideo) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields combine as 31 × hash(native) + hash(video), with null counting as 0. For
        // example, both null gives 0.
        var result = mNativeDisplay?.hashCode() ?: 0
        result = 31 * result + (mVideo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdsClickProbability(mNativeDisplay=$mNativeDisplay, mVideo=$mVideo)"
    }


}
