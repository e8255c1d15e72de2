/*
 * Holds one series record that Gson decodes from JSON, mapping snake_case keys such as root_id and
 * released_at onto properties.
 */
package com.drabevel.module_epg.page.search.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, and category_id and tags are lists whose elements may themselves be
 * null; enable_at and released_at are typed Double.
 */
data class OriginalSeriesBean(
    @SerializedName("category_id")
    val mCategoryId: List<String?>?,
    @SerializedName("description")
    val mDescription: String?,
    @SerializedName("enable_at")
    val mEnableAt: Double?,
    @SerializedName("id")
    val mId: String?,
    @SerializedName("images")
    val mImages: ImagesList?,
    @SerializedName("name")
    val mName: String?,
    @SerializedName("released_at")
    val mReleasedAt: Double?,
    @SerializedName("root_id")
    val mRootId: String?,
    @SerializedName("score")
    val mScore: String?,
    @SerializedName("sub_name")
    val mSubName: String?,
    @SerializedName("tags")
    val mTags: List<String?>?
)
