/*
 * Paged live search results; unlike the other search pages, its mutable list is non-null.
 */
package com.drabevel.module_epg.page.search.bean

data class SearchLivesBean(
    val total: Int,
    val page: Int,
    val size: Int,
    val list: MutableList<LiveBean>
)
