/*
 * Gson fills the banner roll's is_show flag, which is read through isShow and stays null when the
 * key is absent.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class AdsBannerRoll {
    @SerializedName("is_show")
    private var mIsShow: Boolean? = null

    val isShow: Boolean?
        get() = mIsShow

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdsBannerRoll) return false

        if (mIsShow != other.mIsShow) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag hashes to 0, which keeps it in line with equals, where two nulls match.
        return mIsShow?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AdsBannerRoll(mIsShow=$mIsShow)"
    }


}
