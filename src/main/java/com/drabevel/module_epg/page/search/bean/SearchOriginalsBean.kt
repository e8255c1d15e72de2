/*
 * Paged original search results: the total, page and size counters plus a nullable mutable list.
 */
package com.drabevel.module_epg.page.search.bean

data class SearchOriginalsBean(
    val total: Int,
    val page: Int,
    val size: Int,
    val list: MutableList<OriginalBean>?
)
