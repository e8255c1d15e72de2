/*
 * Wraps the top-search entries; the list is nullable but starts empty.
 */
package com.drabevel.module_epg.bean

data class TopSearchListBean(
    var list: List<TopSearchBean>? = arrayListOf()
)
