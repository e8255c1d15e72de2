package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field defaults to null, so a response that omits a key still builds; readers must handle
 * null for each. Only mMissionId has no JSON key and is a var, so it is set after parsing rather
 * than read from the payload. Numeric times and durations keep the payload's types: enable_at and
 * duration as Double, released_at as Long.
 */
data class SeriesBean(
    @JsonKey("castable") val mCastable: Boolean? = null,
    @JsonKey("root_id") val mRootId: String? = null,
    @JsonKey("category_id") val mCategoryId: List<String>? = null,
    @JsonKey("charge") val mCharge: ChargeBean? = null,
    @JsonKey("content_rating") val mContentRating: String? = null,
    @JsonKey("description") val mDescription: String? = null,
    @JsonKey("downloadable") val mDownloadable: Boolean? = null,
    @JsonKey("duration") val mDuration: Double? = null,
    @JsonKey("enable_at") val mEnableAt: Double? = null,
    @JsonKey("episode_count") val mEpisodeCount: Int? = null,
    @JsonKey("episode_total") val mEpisodeTotal: Int? = null,
    @JsonKey("has_subtitle") val mHasSubtitle: Boolean? = null,
    @JsonKey("id") val mId: String? = null,
    @JsonKey("images") val mImages: ImagesList? = null,
    @JsonKey("latest_episode_name") val mLatestEpisodeName: String? = null,
    @JsonKey("latest_episode_shortname") val mLatestEpisodeShortname: String? = null,
    @JsonKey("mark") val mMark: Mark? = null,
    @JsonKey("name") val mName: String? = null,
    @JsonKey("release_period") val mReleasePeriod: String? = null,
    @JsonKey("released_at") val mReleasedAt: Long? = null,
    @JsonKey("score") val mScore: Double? = null,
    @JsonKey("stars") val mStars: Stars? = null,
    @JsonKey("sub_name") val mSubName: String? = null,
    @JsonKey("subtitles_lang") val mSubtitlesLang: String? = null,
    @JsonKey("tags") val mTags: List<String>? = null,
    @JsonKey("template") val mTemplate: String? = null,
    @JsonKey("pay_type") val payType: String? = null,
    @JsonKey("auto_play") val autoPlay: Boolean? = null,
    var mMissionId: String? = null
)
