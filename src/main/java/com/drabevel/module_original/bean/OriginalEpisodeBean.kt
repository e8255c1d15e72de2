package com.drabevel.module_original.bean

import com.drabevel.common.bean.ImagesList
import com.google.gson.annotations.SerializedName

/**
 * Episode metadata; duration and views arrive as Double, so callers must round or convert before
 * display as integers. Every field may be null when absent.
 */
data class OriginalEpisodeBean(
        @SerializedName("ad_tag_title")
        var mAdTagTitle: String? = null,
        @SerializedName("ad_tag_url")
        var mAdTagUrl: String? = null,
        @SerializedName("description")
        var mDescription: String? = null,
        @SerializedName("duration")
        var mDuration: Double? = null,
        @SerializedName("enable_at")
        var mEnableAt: Long? = null,
        @SerializedName("id")
        var mId: String? = null,
        @SerializedName("images")
        var mImages: ImagesList? = null,
        @SerializedName("name")
        var mName: String? = null,
        @SerializedName("shortname")
        var mShortname: String? = null,
        @SerializedName("video_type")
        var mVideoType: String? = null,
        @SerializedName("views")
        var mViews: Double? = null
)
