/*
 * Holds the identifiers and display data of a target that Gson maps to and from JSON. Each
 * annotated property is bound to a snake_case key, and the unannotated properties are bound by
 * their own names.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * absent from the JSON keep these defaults. mReleasedAt starts at 0 while the other nullable
 * fields start at null, and the var properties can be changed after parsing.
 */
data class InnerTarget(@SerializedName("root_id")var mRootId: String? = null,
                       @SerializedName("category_id") var mCategoryId: String? = null,
                       @SerializedName("episode_id") var mEpisodeId: String? = null,
                       @SerializedName("package_name") val mPackageName: String? = null,
                       @SerializedName("page_id") var mPageId: String? = null,
                       @SerializedName("series_id") var mSeriesId: String? = null,
                       @SerializedName("title") val mTitle: String? = null,
                       @SerializedName("topic_id") val mTopicId: String? = null,
                       @SerializedName("url") var mUrl: String? = null,
                       @SerializedName("video_id") val mVideoId: String? = null,
                       @SerializedName("episode_total") val mEpisodeTotal: Int? = null,
                       @SerializedName("episode_count") val mEpisodeCount: Int? = null,
                       @SerializedName("latest_episode_shortname") val mLatestEpisodeShortname: String? = null,
                       @SerializedName("released_at") val mReleasedAt: Long? = 0,
                       @SerializedName("score") val mScore: Double? = null,
                       val mTemplate: String? = null,
                       var mIsFromOriginal: Boolean = false,
                       var mIsContinuePlay: Boolean = false,
                       val mLinkPosition: String? = null,
                       val isFree: Boolean? = null)
