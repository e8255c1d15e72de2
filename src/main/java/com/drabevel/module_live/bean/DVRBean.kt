package com.drabevel.module_live.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields without JsonFieldName are client-side state, defaulted on parse and changed by the UI.
 */
data class DVRBean(
    @JsonFieldName("duration")
    val mDuration: Int? = null,
    @JsonFieldName("end_at")
    val mEndAt: Long? = null,
    @JsonFieldName("id")
    val mId: String? = null,
    @JsonFieldName("name")
    val mName: String? = null,
    @JsonFieldName("start_at")
    val mStartAt: Long? = null,
    var mIsCurrent: Boolean = false,
    var mIsUpdate: Boolean = false,
    var mCurTabPosition: Int = 0,
)
