/*
 * Gson reads one page of episode entries with page, size, total and a data version.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * list is a MutableList, allowing in-place edits.
 */
data class OriginalEpisodeListBean(
        @SerializedName("data_version")
        var dataVersion: String? = null,
        @SerializedName("page")
        var page: Int? = null,
        @SerializedName("size")
        var size: Int? = null,
        @SerializedName("total")
        var total: Int? = null,
        @SerializedName("list")
        var list: MutableList<OriginalEpisodeInfoBean>? = null
)
