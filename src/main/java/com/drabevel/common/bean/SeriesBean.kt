/*
 * Holds one series record parsed from JSON by Gson, with each annotated property bound to the key
 * named in its annotation. All properties are read-only except mMissionId, which is a var and can
 * be assigned after parsing.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * use, and any key missing from the JSON stays null. mMissionId has no annotation, so Gson matches
 * it only against a key spelled exactly mMissionId. Equality, hashCode and copy() cover every
 * property, mMissionId included.
 */
data class SeriesBean(
    @SerializedName("castable") val mCastable: Boolean? = null,
    @SerializedName("root_id") val mRootId: String? = null,
    @SerializedName("category_id") val mCategoryId: List<String>? = null,
    @SerializedName("charge") val mCharge: ChargeBean? = null,
    @SerializedName("content_rating") val mContentRating: String? = null,
    @SerializedName("description") val mDescription: String? = null,
    @SerializedName("downloadable") val mDownloadable: Boolean? = null,
    @SerializedName("duration") val mDuration: Double? = null,
    @SerializedName("enable_at") val mEnableAt: Double? = null,
    @SerializedName("episode_count") val mEpisodeCount: Int? = null,
    @SerializedName("episode_total") val mEpisodeTotal: Int? = null,
    @SerializedName("has_subtitle") val mHasSubtitle: Boolean? = null,
    @SerializedName("id") val mId: String? = null,
    @SerializedName("images") val mImages: ImagesList? = null,
    @SerializedName("latest_episode_name") val mLatestEpisodeName: String? = null,
    @SerializedName("latest_episode_shortname") val mLatestEpisodeShortname: String? = null,
    @SerializedName("mark") val mMark: Mark? = null,
    @SerializedName("name") val mName: String? = null,
    @SerializedName("release_period") val mReleasePeriod: String? = null,
    @SerializedName("released_at") val mReleasedAt: Long? = null,
    @SerializedName("score") val mScore: Double? = null,
    @SerializedName("stars") val mStars: Stars? = null,
    @SerializedName("sub_name") val mSubName: String? = null,
    @SerializedName("subtitles_lang") val mSubtitlesLang: String? = null,
    @SerializedName("tags") val mTags: List<String>? = null,
    @SerializedName("template") val mTemplate: String? = null,
    @SerializedName("pay_type") val payType: String? = null,
    @SerializedName("auto_play") val autoPlay: Boolean? = null,
    var mMissionId: String? = null
)
