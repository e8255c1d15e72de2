package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a like or an unlike: the episode's like count after it.
 */
data class LikeBean(
    @SerializedName("count")
    val count: Int? = null
)
