/*
 * Holds a page of History records; only the list is public, and the paging counts stay private.
 */
package com.drabevel.module_epg.bean

data class HistoryBean(
    private var page: Int? = null,
    private var size: Int? = null,
    private var total: Int? = null,
    var list: List<History>
)
