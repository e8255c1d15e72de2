package com.drabevel.module_live.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Server fields are all nullable, so a missing key parses as null; mIsCurrent and mIsUpdate are
 * local flags only.
 */
data class Live(
    @JsonFieldName("category_id")
    val mCategoryId: List<String>? = null,
    @JsonFieldName("id")
    val mId: String? = null,
    @JsonFieldName("images")
    val mImages: ImagesList? = null,
    @JsonFieldName("name")
    val mName: String? = null,
    @JsonFieldName("dvr_retain_hours")
    val mDVRRetainHours: Int? = null,
    @JsonFieldName("no_dvr_message")
    val mNoDVRMessage: String? = null,
    @JsonFieldName("show_dvr")
    val mShowDVR: Boolean? = null,
    @JsonFieldName("castable")
    val mCastable: Boolean? = null,
    var mIsCurrent: Boolean = false,
    var mIsUpdate: Boolean = false
)
