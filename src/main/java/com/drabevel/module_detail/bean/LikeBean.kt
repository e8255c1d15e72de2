package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

/**
 * The reply to adding or removing a like: the episode's like count after the change.
 */
data class LikeBean(
    @SerializedName("like_count")
    var likeCount: Int? = null
)
