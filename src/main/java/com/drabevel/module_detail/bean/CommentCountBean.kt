/*
 * Gson maps episode_id and count into nullable fields.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class CommentCountBean(
    @SerializedName("episode_id")
    var episodeId: String? = null,
    @SerializedName("count")
    var count: Int? = null
)
