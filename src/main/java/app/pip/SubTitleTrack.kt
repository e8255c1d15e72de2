/*
 * Mutable holder for one subtitle track's location, language and MIME type.
 */
package app.pip

data class SubTitleTrack(
    var url: String? = null,
    var lang: String? = null,
    var mimeType: String? = null
    )
