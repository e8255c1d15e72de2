/*
 * Gson model for a mission's extra settings: a type, a watch_seconds count, root, series, episode
 * and group ids, and an order. Every field is private and nullable, and each has a getter except
 * order. equals, hashCode and toString cover all seven fields.
 */
package com.drabevel.lib_ucenter.bean

import com.google.gson.annotations.SerializedName

class MissionExtraConfigBean {

    @SerializedName("type")
    private var mType: String? = null

    @SerializedName("watch_seconds")
    private var mWatchSeconds: Int? = null

    @SerializedName("root_id")
    private var mRootId: String? = null

    @SerializedName("series_id")
    private var mSeriesId: String? = null

    @SerializedName("episode_id")
    private var mEpisodeId: String? = null

    @SerializedName("group_id")
    private var mGroupId: String? = null

    /**
     * Has no getter, so outside this class it only affects equals, hashCode and toString.
     */
    @SerializedName("order")
    private var mOrder: Int? = null

    fun getType(): String? {
        return mType
    }

    /**
     * Returns null when the JSON had no watch_seconds key, so callers must handle a missing value.
     */
    fun getWatchSeconds(): Int? {
        return mWatchSeconds
    }

    fun getGroupId(): String? {
        return mGroupId
    }

    fun getEpisodeId(): String? {
        return mEpisodeId
    }

    fun getRootId(): String? {
        return mRootId
    }

    fun getSeriesId(): String? {
        return mSeriesId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionExtraConfigBean) return false

        if (mType != other.mType) return false
        if (mWatchSeconds != other.mWatchSeconds) return false
        if (mRootId != other.mRootId) return false
        if (mSeriesId != other.mSeriesId) return false
        if (mEpisodeId != other.mEpisodeId) return false
        if (mGroupId != other.mGroupId) return false
        if (mOrder != other.mOrder) return false

        return true
    }

    /**
     * Uses the same field order as equals; each step multiplies by 31 and adds the field's hash,
     * or 0 for null. For example, with only mOrder = 2 set the result is 2, since every earlier
     * step stays 0.
     */
    override fun hashCode(): Int {
        var result = mType?.hashCode() ?: 0
        result = 31 * result + (mWatchSeconds?.hashCode() ?: 0)
        result = 31 * result + (mRootId?.hashCode() ?: 0)
        result = 31 * result + (mSeriesId?.hashCode() ?: 0)
        result = 31 * result + (mEpisodeId?.hashCode() ?: 0)
        result = 31 * result + (mGroupId?.hashCode() ?: 0)
        result = 31 * result + (mOrder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MissionExtraConfigBean(mType=$mType, mWatchSeconds=$mWatchSeconds, mRootId=$mRootId, mSeriesId=$mSeriesId, mEpisodeId=$mEpisodeId, mGroupId=$mGroupId, mOrder=$mOrder)"
    }


}
