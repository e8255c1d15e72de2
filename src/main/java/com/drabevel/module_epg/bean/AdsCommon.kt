/*
 * Holds shared ad settings filled by Gson: refresh_interval, request_timeout and loading_timeout.
 * Each is a nullable int that stays null when missing from the JSON and is exposed through a
 * read-only property.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class AdsCommon {
    @SerializedName("refresh_interval")
    private var mRefreshInterval: Int? = null

    @SerializedName("request_timeout")
    private var mRequestTimeout: Int? = null

    @SerializedName("loading_timeout")
    private var mLoadingTimeout: Int? = null

    val refreshInterval: Int?
        get() = mRefreshInterval

    val loadingTimeout: Int?
        get() = mLoadingTimeout

    val requestTimeout: Int?
        get() = mRequestTimeout

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsCommon) return false

        // Null matches null, so two instances with all three keys absent are equal.
        if (mRefreshInterval != other.mRefreshInterval) return false
        if (mRequestTimeout != other.mRequestTimeout) return false
        if (mLoadingTimeout != other.mLoadingTimeout) return false

        return true
    }

    override fun hashCode(): Int {
        // Values hash in field order: refresh, request, loading. For example, 1, 2 and 3 give
        // (31×1+2)×31+3 = 1026.
        var result = mRefreshInterval?.hashCode() ?: 0
        result = 31 * result + (mRequestTimeout?.hashCode() ?: 0)
        result = 31 * result + (mLoadingTimeout?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdsCommon(mRefreshInterval=$mRefreshInterval, mRequestTimeout=$mRequestTimeout, mLoadingTimeout=$mLoadingTimeout)"
    }


}
