package com.drabevel.module_me.bean

import com.drabevel.common.bean.ImagesList

/**
 *Favorite item
 */
data class FavoriteItemBean(
    val created_at: Int,
    val description: String,
    val episode_total: Int,
    val id: Int,
    val images: ImagesList,
    val root_id: String,
    val score: String,
    val series_id: String,
    val series_name: String,
    val updated_at: Int
)
