package com.drabevel.common.bean

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each role list is independent and nullable, so a series may carry only some roles, such as
 * actors without a director.
 */
data class Stars(
    @JsonKey("actor")
    var mActor: List<Actor>? = null,
    @JsonKey("author")
    var mAuthor: List<Author>? = null,
    @JsonKey("director")
    var mDirector: List<Director>? = null,
    @JsonKey("host")
    var mHost: List<Host>? = null,
    @JsonKey("uploader")
    var mUploader: List<Uploader>? = null
)
