package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of episodes; mDataVersion is kept as an opaque String.
 */
data class OriginalEpisodeListBean(
        @SerializedName("data_version")
        var mDataVersion: String? = null,
        @SerializedName("page")
        var mPage: Int? = null,
        @SerializedName("size")
        var mSize: Int? = null,
        @SerializedName("total")
        var mTotal: Int? = null,
        @SerializedName("list")
        var mList: List<OriginalEpisodeInfoBean>? = null
)
