/*
 * Models one favorited series as Gson reads it: @SerializedName maps snake_case JSON keys such as
 * series_id onto camelCase properties, and every server field is nullable, so a missing key leaves
 * null.
 */
package com.drabevel.module_me.bean

import com.google.gson.annotations.SerializedName

/**
 * isChoose, isCancel and isLoading are mutable flags with no JSON key, so callers can change them
 * in place; because they are constructor properties, they also count in equals and hashCode.
 */
data class FavoriteBean(val id: String?,
                        @SerializedName("root_id")
                        val rootId: String?,
                        @SerializedName("series_id")
                        val seriesId: String?,
                        @SerializedName("series_name")
                        val seriesName: String?,
                        val description: String?,
                        val images: ImageBeans?,
                        @SerializedName("episode_total")
                        val episodeTotal: Int?,
                        @SerializedName("episode_count")
                        val episodeCount: Int?,
                        val score: Double?,
                        @SerializedName("category_id")
                        val categoryIds: List<String>?,
                        @SerializedName("updated_at")
                        val updatedAt: Long?,
                        @SerializedName("created_at")
                        val createdAt: Long?,
                        var isChoose:Boolean,
                        var isCancel:Boolean,
                        var isLoading: Boolean,
)
