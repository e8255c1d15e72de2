/*
 * A page of trailers, with page, size and total kept as strings.
 */
package com.drabevel.module_detail.bean

data class TrailerListBean(
    private var page: String = "",
    private var size: String = "",
    private var tarilers: List<TarilerBean> = listOf(),
    private var total: String = ""
)
