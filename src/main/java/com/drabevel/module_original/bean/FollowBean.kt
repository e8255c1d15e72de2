package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of followed series; mList may be null or empty when nothing is followed.
 */
data class FollowBean(
    @SerializedName("list")
    var mList: List<FollowItemBean>? = null,
    @SerializedName("page")
    var mPage: Int? = null,
    @SerializedName("size")
    var mSize: Int? = null,
    @SerializedName("total")
    var mTotal: Int? = null
)
