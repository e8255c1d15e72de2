package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as FieldName

/**
 * The id here is a String, unlike the Int ids of the person beans. Every field, including is_ad
 * and target, may be null when the key is absent.
 */
data class BaseTarget(
    @FieldName("ad_unit")
    val mAdUnit: String? = null,
    @FieldName("id")
    val mId: String? = null,
    @FieldName("image")
    val mImage: Image? = null,
    @FieldName("is_ad")
    val mIsAd: Boolean? = null,
    @FieldName("name")
    val mName: String? = null,
    @FieldName("description")
    val mDescription: String? = null,
    @FieldName("sub_name")
    val mSubName: String? = null,
    @FieldName("target")
    val mTarget: InnerTarget? = null,
    @FieldName("target_type")
    val mTargetType: String? = null
)
