/*
 * Holds one episode as Gson parses it: ids, names, description, images, video type, ad tag title
 * and link, duration, views and enable time.
 */
package com.drabevel.module_original.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin emits a no-argument constructor and absent keys stay
 * null; duration and views are Double, so 120 reads as 120.0.
 */
data class OriginalEpisodeBean(
        @SerializedName("ad_tag_title")
        var adTagTitle: String? = null,
        @SerializedName("ad_tag_url")
        var adTagUrl: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("duration")
        var duration: Double? = null,
        @SerializedName("enable_at")
        var enableAt: Long? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("images")
        var images: ImagesList? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("shortname")
        var shortname: String? = null,
        @SerializedName("video_type")
        var videoType: String? = null,
        @SerializedName("views")
        var views: Double? = null
)
