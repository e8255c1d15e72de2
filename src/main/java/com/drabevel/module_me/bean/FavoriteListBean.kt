package com.drabevel.module_me.bean

/**
 *List of item collections
 */
data class FavoriteListBean(
    val list: MutableList<FavoriteBean>,
    val page: Int?,
    val size: Int?,
    val total: Int?

)
