/*
 * Holds one series record parsed from JSON by Gson, whose @SerializedName keys map snake_case
 * fields such as enable_at onto these camelCase properties.
 */
package com.drabevel.module_original.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key leaves null behind and the
 * class also has a no-argument constructor; enableAt and releasedAt are kept as raw Doubles and
 * score as a String.
 */
data class OriginalSeriesBean(
    @SerializedName("category_id")
    var categoryId: List<String>? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("enable_at")
    var enableAt: Double? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("images")
    var images: ImagesList? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("released_at")
    var releasedAt: Double? = null,
    @SerializedName("root_id")
    var rootId: String? = null,
    @SerializedName("score")
    var score: String? = null,
    @SerializedName("sub_name")
    var subName: String? = null,
    @SerializedName("tags")
    var tags: List<String>? = null
)
