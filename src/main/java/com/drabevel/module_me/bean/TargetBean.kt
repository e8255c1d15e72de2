/*
 * Maps snake_case JSON keys onto m-prefixed properties through Gson's SerializedName, so a
 * property can be renamed freely but a changed key string stops that field being filled.
 */
package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * mCategoryId and mTitle are private, so other code cannot read them, though Gson still sets them
 * by reflection.
 */
data class TargetBean(
    @SerializedName("root_id")
    val mRootId: String?,
    @SerializedName("category_id")
    private val mCategoryId: List<String>?,
    @SerializedName("episode_id")
    val mEpisodeId: String?,
    @SerializedName("page_id")
    val mPageId: String?,
    @SerializedName("series_id")
    val mSeriesId: String?,
    @SerializedName("title")
    private val mTitle: String?,
    @SerializedName("url")
    val mUrl: String?
)
