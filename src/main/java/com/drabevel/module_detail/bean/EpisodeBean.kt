package com.drabevel.module_detail.bean

import com.drabevel.common.bean.ImagesList
import com.drabevel.common.bean.SubTitleBean
import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName hold client-side state for the episode list; mPosition, mIsCurrent
 * and mIsUpdate have no defaults, so every construction must supply them.
 */
data class EpisodeBean(
    @SerializedName("id")
    val mId: String? = null,
    @SerializedName("name")
    val mName: String? = null,
    @SerializedName("shortname")
    val mShortName: String? = null,
    @SerializedName("description")
    val mDescription: String? = null,
    @SerializedName("duration")
    val mDuration: Int? = null,
    @SerializedName("index")
    val mIndex: String? = null,
    @SerializedName("video_type")
    val mVideoType: String? = null,
    @SerializedName("ad_tag_title")
    val mAdTagTitle: String? = null,
    @SerializedName("ad_tag_url")
    val mAdTagUrl: String? = null,
    @SerializedName("enable_at")
    val mEnableAt: Long? = null,
    @SerializedName("released_at")
    val mReleasedAt: Long? = null,
    @SerializedName("images")
    val mImages: ImagesList? = null,
    @SerializedName("points")
    val mPoints: PointsBean? = null,
    @SerializedName("play_auth")
    val mPlayAuth: PlayAuthBean? = null,
    /**
     * 字幕
     * */
    var mSubTitleList: MutableList<SubTitleBean>? = null,
    /**
     * 位置
     */
    var mPosition: Int,
    /**
     * 是否当前
     */
    var mIsCurrent: Boolean,
    /**
     * 是否需要更新
     */
    var mIsUpdate: Boolean
)
