/*
 * Gson maps one episode's like count and liked flag here; missing JSON keys leave fields null.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

data class EpisodeLikeCountsBean(
        @SerializedName("episode_id")
        var episodeId: String? = null,
        @SerializedName("like_count")
        var likeCount: Int? = null,
        @SerializedName("is_like")
        var isLike: Boolean? = null
)
