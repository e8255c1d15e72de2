/*
 * Holds a trailer URL with an autoplay flag, both required and private, with no getters.
 */
package com.drabevel.module_epg.bean

data class Trailer(
    private var autoplay: Boolean,
    private var url: String
)
