/*
 * One followed-series entry read by Gson, carrying a record id, root and series ids, series name
 * and two Long timestamps; every field may be null.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

data class FollowItemBean(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("root_id")
    var rootId: String? = null,
    @SerializedName("series_id")
    var seriesId: String? = null,
    @SerializedName("created_at")
    var createdAt: Long? = null,
    @SerializedName("updated_at")
    var updatedAt: Long? = null,
    @SerializedName("series_name")
    var seriesName: String? = null
)
