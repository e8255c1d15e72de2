/*
 * Holds an episode's like count and whether it is liked, mapped from JSON by Gson.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class EpisodeLikeCountsBean(
    @SerializedName("episode_id")
    var episodeId: String? = null,
    @SerializedName("like_count")
    var likeCount: Int? = null,
    @SerializedName("is_like")
    var isLike: Boolean? = null
)
