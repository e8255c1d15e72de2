/*
 * Holds one trailer record parsed by Gson. Each private field is filled from the JSON key named in
 * its SerializedName annotation, and any key missing from the JSON leaves its field null.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class TrailerBean(
    @SerializedName("description")
    private val mDescription: String?,
    @SerializedName("duration")
    private val mDuration: Double?,
    @SerializedName("id")
    private val mId: String?,
    @SerializedName("images")
    private val mImages: ImagesList?,
    @SerializedName("name")
    private val mName: String?,
    @SerializedName("trailer_type")
    private val mTrailerType: String?
) {
}
