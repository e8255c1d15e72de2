/*
 * Wraps the episodes array, which stays null if the key is absent.
 */
package com.drabevel.module_detail.bean

import com.google.gson.annotations.SerializedName

data class EpisodeListBean(
    @SerializedName("episodes")
    var episodes: List<EpisodeBean>? = null
)
