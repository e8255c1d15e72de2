package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null without a default, so constructing one in code requires all seven
 * values; none may be omitted.
 */
data class OriginalTargetBean(
    @SerializedName("category_id")
    var mCategoryId: String,
    @SerializedName("episode_id")
    var mEpisodeId: String,
    @SerializedName("page_id")
    var mPageId: String,
    @SerializedName("root_id")
    var mRootId: String,
    @SerializedName("series_id")
    var mSeriesId: String,
    @SerializedName("title")
    var mTitle: String,
    @SerializedName("url")
    var mUrl: String
)
