/*
 * Holds the target of a navigation, linking category, series, episode and page ids with a title
 * and URL.
 */
package com.drabevel.module_original.bean

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are non-null Strings with no defaults, so building one in code needs every
 * value.
 */
data class OriginalTargetBean(
    @SerializedName("category_id")
    var categoryId: String,
    @SerializedName("episode_id")
    var episodeId: String,
    @SerializedName("page_id")
    var pageId: String,
    @SerializedName("root_id")
    var rootId: String,
    @SerializedName("series_id")
    var seriesId: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("url")
    var url: String
)
