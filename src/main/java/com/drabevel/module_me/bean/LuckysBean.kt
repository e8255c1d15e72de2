package com.drabevel.module_me.bean

/**
 * @description: 中奖信息
 */
data class LuckysBean(
    val consumer_avatar_url: String,
    val consumer_nickname: String,
    val created_at: Int,
    val product_name: String
)
