/*
 * Gson-bound root id plus a series list, each entry holding episode ids; both fields may be null.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class LikeListBean(
    @SerializedName("root_id")
    private val rootId: String? = null,
    @SerializedName("series_list")
    private val seriesList: List<SeriesIdListBean>? = null
)
