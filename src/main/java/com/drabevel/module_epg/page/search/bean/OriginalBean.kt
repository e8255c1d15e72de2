/*
 * A Gson-mapped wrapper that pairs a series, an episode, a target type string and a target object.
 * Each one is nullable and readable through a getter. Equality and hashing cover all four fields
 * in the same order.
 */
package com.drabevel.module_epg.page.search.bean

import com.google.gson.annotations.SerializedName

class OriginalBean {
    @SerializedName("series")
    private var mSeries: OriginalSeriesBean? = null

    @SerializedName("episode")
    private var mEpisode: OriginalEpisodeBean? = null

    @SerializedName("target_type")
    private var mTargetType: String? = null

    @SerializedName("target")
    private var mTarget: OriginalTargetBean? = null

    fun getSeries(): OriginalSeriesBean? {
        return mSeries
    }

    fun getEpisode(): OriginalEpisodeBean? {
        return mEpisode
    }

    fun getTargetType(): String? {
        return mTargetType
    }

    fun getTarget(): OriginalTargetBean? {
        return mTarget
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is OriginalBean) {
            return false
        }
        if (this.mSeries != o.mSeries) {
            return false
        }
        if (this.mEpisode != o.mEpisode) {
            return false
        }
        if (this.mTargetType != o.mTargetType) {
            return false
        }
        return this.mTarget == o.mTarget
    }

    /**
     * Equivalent to the usual 31-based fold, with null counted as 0. If the series, episode, type
     * and target hashed to 1, 2, 3 and 4, the result would be ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        val reference = mSeries
        val num2 = (reference?.hashCode() ?: 0) * 31
        val reference2 = mEpisode
        val num3 = (num2 + (reference2?.hashCode() ?: 0)) * 31
        val reference3 = mTargetType
        val num4 = (num3 + (reference3?.hashCode() ?: 0)) * 31
        return num4 + (mTarget?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val series = mSeries
        val episode = mEpisode
        val targetType = mTargetType
        val target = mTarget
        return "OriginalBean(mSeries=$series, mEpisode=$episode, mTargetType=$targetType, mTarget=$target)"
    }
}
