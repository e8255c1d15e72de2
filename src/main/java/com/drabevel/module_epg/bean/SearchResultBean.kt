/*
 * Holds one page of search results: required counts plus the matched SeriesBean list.
 */
package com.drabevel.module_epg.bean

import com.drabevel.common.bean.SeriesBean

data class SearchResultBean(

    val total: Int,
    val page: Int,
    val size: Int,
    val series: List<SeriesBean>
)
