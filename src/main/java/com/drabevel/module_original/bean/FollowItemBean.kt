package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * Followed series entry; timestamps are raw Long values as sent, with no conversion here.
 */
data class FollowItemBean(
    @SerializedName("id")
    var mId: Int? = null,
    @SerializedName("root_id")
    var mRootId: String? = null,
    @SerializedName("series_id")
    var mSeriesId: String? = null,
    @SerializedName("created_at")
    var mCreatedAt: Long? = null,
    @SerializedName("updated_at")
    var mUpdatedAt: Long? = null,
    @SerializedName("series_name")
    var mSeriesName: String? = null
)
