package com.drabevel.module_original.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a payload missing any key still deserializes;
 * enable_at and released_at arrive as JSON numbers read into Double, and callers must handle null.
 */
data class OriginalSeriesBean(
    @SerializedName("category_id")
    var mCategoryId: List<String>? = null,
    @SerializedName("description")
    var mDescription: String? = null,
    @SerializedName("enable_at")
    var mEnableAt: Double? = null,
    @SerializedName("id")
    var mId: String? = null,
    @SerializedName("images")
    var mImages: ImagesList? = null,
    @SerializedName("name")
    var mName: String? = null,
    @SerializedName("released_at")
    var mReleasedAt: Double? = null,
    @SerializedName("root_id")
    var mRootId: String? = null,
    @SerializedName("score")
    var mScore: String? = null,
    @SerializedName("sub_name")
    var mSubName: String? = null,
    @SerializedName("tags")
    var mTags: List<String>? = null
)
