/*
 * Bundles a series, one episode and a target with update, like, follow and ad state.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * The last five fields lack SerializedName, so Gson reads them only from keys with matching names.
 */
data class OriginalEpisodeInfoBean(
        @SerializedName("series")
        var series: OriginalSeriesBean? = null,
        @SerializedName("episode")
        var episode: OriginalEpisodeBean? = null,
        @SerializedName("target_type")
        var targetType: String? = null,
        @SerializedName("target")
        var target: OriginalTargetBean? = null,
        var isUpdate: Boolean = false,
        var isLiked: Boolean = false,
        var likeCount: Int = 0,
        var isFollowed: Int = 0,
        var isShowAd: Boolean = false//是否需要播放广告
)
