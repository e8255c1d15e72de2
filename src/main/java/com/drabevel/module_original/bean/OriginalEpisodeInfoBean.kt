package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * Only the first four fields are mapped from JSON; the remaining ones have no key and hold local
 * state filled in after parsing.
 */
data class OriginalEpisodeInfoBean(
        @SerializedName("series")
        var mSeries: OriginalSeriesBean? = null,
        @SerializedName("episode")
        var mEpisode: OriginalEpisodeBean? = null,
        @SerializedName("target_type")
        var mTargetType: String? = null,
        @SerializedName("target")
        var mTarget: OriginalTargetBean? = null,
        var mIsUpdate: Boolean = false,
        var mIsLiked: Boolean = false,
        var mLikeCount: Int = 0,
        var mIsFollowed: Int = 0,
        var mIsShowAd: Boolean = false//是否需要播放广告
)
