/*
 * A Gson-mapped record for a live channel in search results. All fields are private and nullable,
 * and only images, id and name can be read from outside. The DVR and casting fields take part only
 * in equals, hashCode and toString. Each field stays null when its key is absent from the JSON.
 */
package com.drabevel.module_epg.page.search.bean

import com.google.gson.annotations.SerializedName

import com.drabevel.common.bean.ImagesList

class LiveBean {
    @SerializedName("category_id")
    private var mCategoryId: List<String>? = null

    @SerializedName("id")
    private var mId: String? = null

    @SerializedName("images")
    private var mImages: ImagesList? = null

    @SerializedName("name")
    private var mName: String? = null

    @SerializedName("dvr_retain_hours")
    private var mDVRRetainHours: Int? = null

    @SerializedName("no_dvr_message")
    private var mNoDVRMessage: String? = null

    @SerializedName("show_dvr")
    private var mShowDVR: Boolean? = null

    @SerializedName("castable")
    private var mCastable:Boolean? = null

    fun getImages(): ImagesList? {
        return mImages
    }

    fun getId(): String? {
        return mId
    }

    fun getName(): String? {
        return mName
    }

    /**
     * Compares all eight fields in declaration order and stops at the first difference. Kotlin's
     * == and != are null-safe, so two nulls count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is LiveBean) {
            return false
        }
        if (this.mCategoryId != o.mCategoryId) {
            return false
        }
        if (this.mId != o.mId) {
            return false
        }
        if (this.mImages != o.mImages) {
            return false
        }
        if (this.mName != o.mName) {
            return false
        }
        if (this.mDVRRetainHours != o.mDVRRetainHours) {
            return false
        }
        if (this.mNoDVRMessage != o.mNoDVRMessage) {
            return false
        }
        if (this.mShowDVR != o.mShowDVR) {
            return false
        }
        return this.mCastable==o.mCastable

    }

    /**
     * Starts from the category list's hash and folds each later field in with multiplier 31. Each
     * null contributes 0, so an instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = mCategoryId?.hashCode() ?: 0
        result = 31 * result + (mId?.hashCode() ?: 0)
        result = 31 * result + (mImages?.hashCode() ?: 0)
        result = 31 * result + (mName?.hashCode() ?: 0)
        result = 31 * result + (mDVRRetainHours?.hashCode() ?: 0)
        result = 31 * result + (mNoDVRMessage?.hashCode() ?: 0)
        result = 31 * result + (mShowDVR?.hashCode() ?: 0)
        result = 31 * result + (mCastable?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads each field into a local before building the string, which prints all eight fields by
     * name.
     */
    override fun toString(): String {
        val categoryId = mCategoryId
        val id = mId
        val images = mImages
        val name = mName
        val dvrRetainHours = mDVRRetainHours
        val noDVRMessage = mNoDVRMessage
        val showDVR = mShowDVR
        val castable = mCastable
        return "LiveBean(mCategoryId=$categoryId, mId=$id, mImages=$images, mName=$name, mDVRRetainHours=$dvrRetainHours, mNoDVRMessage=$noDVRMessage, mShowDVR=$showDVR, mCastable=$castable)"
    }
}
