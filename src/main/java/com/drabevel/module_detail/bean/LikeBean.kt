package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a like or an unlike: the episode's like count after it.
 */
data class LikeBean(
    @SerializedName("like_count")
    val likeCount: Int? = null
)
