/*
 * Models one banner entry from JSON: ad unit, description, id, image, ad flags, name, target and
 * target type. Most fields are exposed read-only, through getImage and getName or through
 * properties. Equality, hashing and toString use all nine fields, including id and has_ad, which
 * have no accessor.
 */
package com.drabevel.module_epg.bean

import com.drabevel.common.bean.Image
import com.drabevel.common.bean.InnerTarget
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys that are
 * absent therefore keep these defaults.
 */
class BannerBean(

    @SerializedName("ad_unit")
    private val mAdUnit: String? = null,

    @SerializedName("description")
    private val mDescription: String? = null,

    @SerializedName("id")
    private val mId: String? = null,

    @SerializedName("image")
    private val mImage: Image? = null,

    @SerializedName("has_ad")
    private val mIsAd: Boolean? = null,

    private var mIsAdNative: Boolean = false,

    @SerializedName("name")
    private val mName: String? = null,

    @SerializedName("target")
    private val mTarget: InnerTarget? = null,

    @SerializedName("target_type")
    private val mTargetType: String? = null
) {
    fun getImage(): Image? {
        return mImage
    }

    fun getName(): String? {
        return mName
    }

    val target: InnerTarget?
        get() = mTarget

    val adUnit: String?
        get() = mAdUnit

    val description: String?
        get() = mDescription

    val targetType: String?
        get() = mTargetType

    val isAdNative: Boolean
        get() = mIsAdNative

    /**
     * The check covers every field, so two banners with the same name and image but different ids
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerBean) return false

        if (mAdUnit != other.mAdUnit) return false
        if (mDescription != other.mDescription) return false
        if (mId != other.mId) return false
        if (mImage != other.mImage) return false
        if (mIsAd != other.mIsAd) return false
        if (mIsAdNative != other.mIsAdNative) return false
        if (mName != other.mName) return false
        if (mTarget != other.mTarget) return false
        if (mTargetType != other.mTargetType) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields fold in constructor order with multiplier 31, and null counts as 0. mIsAdNative
        // is never null, so it always adds Boolean.hashCode (1237 for false). An all-default
        // banner hashes to 1237×31³ = 36851467.
        var result = mAdUnit?.hashCode() ?: 0
        result = 31 * result + (mDescription?.hashCode() ?: 0)
        result = 31 * result + (mId?.hashCode() ?: 0)
        result = 31 * result + (mImage?.hashCode() ?: 0)
        result = 31 * result + (mIsAd?.hashCode() ?: 0)
        result = 31 * result + mIsAdNative.hashCode()
        result = 31 * result + (mName?.hashCode() ?: 0)
        result = 31 * result + (mTarget?.hashCode() ?: 0)
        result = 31 * result + (mTargetType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BannerBean(mAdUnit=$mAdUnit, mDescription=$mDescription, mId=$mId, mImage=$mImage, mIsAd=$mIsAd, mIsAdNative=$mIsAdNative, mName=$mName, mTarget=$mTarget, mTargetType=$mTargetType)"
    }


}
