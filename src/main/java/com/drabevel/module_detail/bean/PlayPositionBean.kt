/*
 * Pairs an episode id with an integer playback position, both read from JSON and nullable.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class PlayPositionBean(
    @SerializedName("episode_id")
    var episodeId: String? = null,
    @SerializedName("position")
    var position: Int? = null
)
