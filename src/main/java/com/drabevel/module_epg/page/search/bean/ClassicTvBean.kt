/*
 * A Gson-mapped record for a TV title in search results, with equals, hashCode and toString
 * written out by hand over all 21 properties. Because every constructor parameter has a default,
 * Kotlin also emits a no-argument constructor, so Gson starts from these defaults for keys missing
 * in the JSON. Only the id, root id and category list can be reassigned; the rest are read-only
 * after construction. Equality is by value across every property, so two instances parsed from the
 * same JSON compare equal and hash alike.
 */
package com.drabevel.module_epg.page.search.bean

import com.google.gson.annotations.SerializedName

import com.drabevel.common.bean.ChargeBean
import com.drabevel.common.bean.ImagesList
import com.drabevel.common.bean.Mark
import com.drabevel.common.bean.Stars

class ClassicTvBean constructor(
    @SerializedName("id") var mId: String = "",
    @SerializedName("root_id") var mRootId: String = "",
    @SerializedName("category_id") var mCategoryId: List<String>? = mutableListOf(),
    @SerializedName("name") val mName: String = "",
    @SerializedName("sub_name") val mSubName: String = "",
    @SerializedName("subtitles_lang") val mSubtitlesLang: String = "",
    @SerializedName("episode_total") val mEpisodeTotal: Int = 0,
    @SerializedName("episode_count") val mEpisodeCount: Int? = 0,
    @SerializedName("latest_episode_shortname") val mLatestEpisodeShortname: String = "",
    @SerializedName("score") val mScore: Double? = 0.0,
    @SerializedName("duration") val mDuration: Double = 0.0,
    @SerializedName("description") val mDescription: String = "",
    @SerializedName("release_period") val mReleasePeriod: String = "",
    @SerializedName("content_rating") val mContentRating: String = "",
    @SerializedName("tags") val mTags: List<String> = mutableListOf(),
    @SerializedName("mark") val mMark: Mark? = null,
    @SerializedName("enable_at") val mEnableAt: Long = 0,
    @SerializedName("released_at") val mReleasedAt: Long = 0,
    @SerializedName("images") val mImages: ImagesList? = null,
    @SerializedName("charge") val mCharge: ChargeBean? = null,
    @SerializedName("stars") val mStars: Stars? = null
) {
    /**
     * Checks properties in declaration order and returns false at the first mismatch. Lists and
     * nested beans are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassicTvBean) return false

        if (mId != other.mId) return false
        if (mRootId != other.mRootId) return false
        if (mCategoryId != other.mCategoryId) return false
        if (mName != other.mName) return false
        if (mSubName != other.mSubName) return false
        if (mSubtitlesLang != other.mSubtitlesLang) return false
        if (mEpisodeTotal != other.mEpisodeTotal) return false
        if (mEpisodeCount != other.mEpisodeCount) return false
        if (mLatestEpisodeShortname != other.mLatestEpisodeShortname) return false
        if (mScore != other.mScore) return false
        // Double.compareTo uses a total order: NaN equals NaN, and 0.0 differs from -0.0. This
        // matches how Double.hashCode treats mDuration below.
        if (mDuration.compareTo(other.mDuration) != 0) return false
        if (mDescription != other.mDescription) return false
        if (mReleasePeriod != other.mReleasePeriod) return false
        if (mContentRating != other.mContentRating) return false
        if (mTags != other.mTags) return false
        if (mMark != other.mMark) return false
        if (mEnableAt != other.mEnableAt) return false
        if (mReleasedAt != other.mReleasedAt) return false
        if (mImages != other.mImages) return false
        if (mCharge != other.mCharge) return false
        if (mStars != other.mStars) return false

        return true
    }

    /**
     * Folds each property's hash into the running result with multiplier 31, in the same order
     * equals checks them. Each null nullable property adds 0. For example, if mId hashed to 1 and
     * mRootId to 2, the result after two steps would be 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = mId.hashCode()
        result = 31 * result + mRootId.hashCode()
        result = 31 * result + (mCategoryId?.hashCode() ?: 0)
        result = 31 * result + mName.hashCode()
        result = 31 * result + mSubName.hashCode()
        result = 31 * result + mSubtitlesLang.hashCode()
        result = 31 * result + mEpisodeTotal.hashCode()
        result = 31 * result + (mEpisodeCount?.hashCode() ?: 0)
        result = 31 * result + mLatestEpisodeShortname.hashCode()
        result = 31 * result + (mScore?.hashCode() ?: 0)
        result = 31 * result + mDuration.hashCode()
        result = 31 * result + mDescription.hashCode()
        result = 31 * result + mReleasePeriod.hashCode()
        result = 31 * result + mContentRating.hashCode()
        result = 31 * result + mTags.hashCode()
        result = 31 * result + (mMark?.hashCode() ?: 0)
        result = 31 * result + mEnableAt.hashCode()
        result = 31 * result + mReleasedAt.hashCode()
        result = 31 * result + (mImages?.hashCode() ?: 0)
        result = 31 * result + (mCharge?.hashCode() ?: 0)
        result = 31 * result + (mStars?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property by name. Nested beans and lists appear through their own toString.
     */
    override fun toString(): String {
        return "ClassicTvBean(mId=$mId, mRootId=$mRootId, mCategoryId=$mCategoryId, mName=$mName, mSubName=$mSubName, mSubtitlesLang=$mSubtitlesLang, mEpisodeTotal=$mEpisodeTotal, mEpisodeCount=$mEpisodeCount, mLatestEpisodeShortname=$mLatestEpisodeShortname, mScore=$mScore, mDuration=$mDuration, mDescription=$mDescription, mReleasePeriod=$mReleasePeriod, mContentRating=$mContentRating, mTags=$mTags, mMark=$mMark, mEnableAt=$mEnableAt, mReleasedAt=$mReleasedAt, mImages=$mImages, mCharge=$mCharge, mStars=$mStars)"
    }

}
