package app.pip

/**
 * All fields are nullable and mutable, so any of them may be missing.
 */
data class SubTitleTrack(
    var mUrl: String? = null,
    var mLang: String? = null,
    var mMimeType: String? = null
    )
