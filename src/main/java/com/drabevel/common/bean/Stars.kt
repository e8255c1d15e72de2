/*
 * Groups a series' credited people by role, one list per JSON key; an absent role stays null
 * rather than empty.
 */
package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName

data class Stars(
    @SerializedName("actor")
    var mActor: List<Actor>? = null,
    @SerializedName("author")
    var mAuthor: List<Author>? = null,
    @SerializedName("director")
    var mDirector: List<Director>? = null,
    @SerializedName("host")
    var mHost: List<Host>? = null,
    @SerializedName("uploader")
    var mUploader: List<Uploader>? = null
)
