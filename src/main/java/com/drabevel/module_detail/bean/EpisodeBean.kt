/*
 * A Gson model of one episode: the server fields are vals mapped by SerializedName, and the last
 * four are mutable view state.
 */
package com.drabevel.module_detail.bean

import com.drabevel.common.bean.ImagesList
import com.drabevel.common.bean.SubTitleBean
import com.google.gson.annotations.SerializedName

/**
 * subTitleList, position, isCurrent and isUpdate have no SerializedName, so Gson matches them by
 * property name. Since not every parameter has a default, Gson skips these defaults, and missing
 * keys become null, 0 or false.
 */
data class EpisodeBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("shortname")
    val shortName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("index")
    val index: String? = null,
    @SerializedName("video_type")
    val videoType: String? = null,
    @SerializedName("ad_tag_title")
    val adTagTitle: String? = null,
    @SerializedName("ad_tag_url")
    val adTagUrl: String? = null,
    @SerializedName("enable_at")
    val enableAt: Long? = null,
    @SerializedName("released_at")
    val releasedAt: Long? = null,
    @SerializedName("images")
    val images: ImagesList? = null,
    @SerializedName("points")
    val points: PointsBean? = null,
    @SerializedName("play_auth")
    val playAuth: PlayAuthBean? = null,
    /**
     * 字幕
     * */
    var subTitleList: MutableList<SubTitleBean>? = null,
    /**
     * 位置
     */
    var position: Int,
    /**
     * 是否当前
     */
    var isCurrent: Boolean,
    /**
     * 是否需要更新
     */
    var isUpdate: Boolean
)
