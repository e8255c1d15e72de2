/*
 * Carries the ids, title and url of a target item, each bound by Gson to a snake_case JSON key.
 */
package com.drabevel.module_epg.page.search.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike the episode and series records, every property here is declared a non-null String.
 */
data class OriginalTargetBean(
    @SerializedName("category_id")
    val mCategoryId: String,
    @SerializedName("episode_id")
    val mEpisodeId: String,
    @SerializedName("page_id")
    val mPageId: String,
    @SerializedName("root_id")
    val mRootId: String,
    @SerializedName("series_id")
    val mSeriesId: String,
    @SerializedName("title")
    val mTitle: String,
    @SerializedName("url")
    val mUrl: String
)
