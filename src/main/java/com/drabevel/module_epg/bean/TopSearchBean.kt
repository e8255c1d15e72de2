/*
 * Holds one top-search entry pairing a title, keyword and trend string with a series.
 */
package com.drabevel.module_epg.bean

import com.drabevel.common.bean.SeriesBean

data class TopSearchBean(
    var title: String,
    var keyword: String,
    var trend: String,
    var series: SeriesBean
)
