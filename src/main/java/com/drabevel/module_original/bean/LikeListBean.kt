/*
 * Series ids grouped under one root id; unlike the other beans, both constructor arguments are
 * required.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

data class LikeListBean(
        @SerializedName("root_id")
        val rootId: String?,
        @SerializedName("series_list")
        val seriesList: MutableList<SeriesIdListBean>?
)
