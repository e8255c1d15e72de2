/*
 * Holds one episode record that Gson decodes from JSON, binding each property to a snake_case key
 * through its SerializedName annotation.
 */
package com.drabevel.module_epg.page.search.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the payload leaves that property null;
 * enable_at is read as Long here, while the series record reads it as Double.
 */
data class OriginalEpisodeBean(
    @SerializedName("ad_tag_title")
    val mAdTagTitle: String?,
    @SerializedName("ad_tag_url")
    val mAdTagUrl: String?,
    @SerializedName("description")
    val mDescription: String?,
    @SerializedName("duration")
    val mDuration: Double?,
    @SerializedName("enable_at")
    val mEnableAt: Long?,
    @SerializedName("id")
    val mId: String?,
    @SerializedName("images")
    val mImages: ImagesList?,
    @SerializedName("name")
    val mName: String?,
    @SerializedName("shortname")
    val mShortname: String?,
    @SerializedName("video_type")
    val mVideoType: String?,
    @SerializedName("views")
    val mViews: Double?
)
