/*
 * Holds native display refresh settings from JSON: refresh_interval_base, refresh_count and
 * refresh_interval_random. The class declares no accessors, so the values are read here only by
 * equals, hashCode and toString.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class AdsNativeDisplay {
    @SerializedName("refresh_interval_base")
    private var mRefreshIntervalBase: Int? = null

    @SerializedName("refresh_count")
    private var mRefreshCount: Int? = null

    @SerializedName("refresh_interval_random")
    private var mRefreshIntervalRandom: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsNativeDisplay) return false

        if (mRefreshIntervalBase != other.mRefreshIntervalBase) return false
        if (mRefreshCount != other.mRefreshCount) return false
        if (mRefreshIntervalRandom != other.mRefreshIntervalRandom) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, base 30, count 2 and random 10 hash to (30×31+2)×31+10 = 28902. Any null
        // field adds 0.
        var result = mRefreshIntervalBase?.hashCode() ?: 0
        result = 31 * result + (mRefreshCount?.hashCode() ?: 0)
        result = 31 * result + (mRefreshIntervalRandom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdsNativeDisplay(mRefreshIntervalBase=$mRefreshIntervalBase, mRefreshCount=$mRefreshCount, mRefreshIntervalRandom=$mRefreshIntervalRandom)"
    }


}
