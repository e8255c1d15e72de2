package com.drabevel.module_me.bean

/**
 * @description: 消息体
 */
data class MessageBean(
    val body: String,
    val image_url: String,
    val title: String
)
