/*
 * Bundles optional lives, original and classic TV results with a title and an Int type that
 * defaults to 0.
 */
package com.drabevel.module_epg.page.search.bean

data class ResultAllBean(
    var lives: List<LiveBean>? = null,
    var original: OriginalBean? = null,
    var classictv: SearchClassicTvBean? = null,
    var title: String? = "",
    var type: Int = 0
)
