/*
 * Groups the live, original and classic TV search pages with their keyWord, which defaults to an
 * empty string.
 */
package com.drabevel.module_epg.page.search.bean

data class SearchAllBean(
    var live: SearchLivesBean? = null,
    var original: SearchOriginalsBean? = null,
    var classictv: SearchClassicTvBean? = null,
    var keyWord: String = ""
)
