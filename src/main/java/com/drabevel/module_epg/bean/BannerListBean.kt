/*
 * Wraps the banners JSON array as a nullable list of BannerBean. Equality and hashing defer to the
 * list, so two wrappers match when their banners are equal in the same order. A missing key leaves
 * null, which does not equal an empty list.
 */
package com.drabevel.module_epg.bean

import com.google.gson.annotations.SerializedName

class BannerListBean(

    @SerializedName("banners")
    private val mBanners: List<BannerBean>? = null
) {
    fun getBanners(): List<BannerBean>? {
        return mBanners
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerListBean) return false

        if (mBanners != other.mBanners) return false

        return true
    }

    override fun hashCode(): Int {
        return mBanners?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BannerListBean(mBanners=$mBanners)"
    }


}
