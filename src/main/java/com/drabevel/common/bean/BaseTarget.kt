/*
 * Gson maps snake_case JSON keys such as ad_unit, is_ad and target_type onto nullable fields,
 * nesting an Image and an InnerTarget parsed from the same object.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike the avatar/id/name beans, id here is read as a String, and every field defaults to null.
 */
data class BaseTarget(
    @SerializedName("ad_unit")
    val mAdUnit: String? = null,
    @SerializedName("id")
    val mId: String? = null,
    @SerializedName("image")
    val mImage: Image? = null,
    @SerializedName("is_ad")
    val mIsAd: Boolean? = null,
    @SerializedName("name")
    val mName: String? = null,
    @SerializedName("description")
    val mDescription: String? = null,
    @SerializedName("sub_name")
    val mSubName: String? = null,
    @SerializedName("target")
    val mTarget: InnerTarget? = null,
    @SerializedName("target_type")
    val mTargetType: String? = null
)
