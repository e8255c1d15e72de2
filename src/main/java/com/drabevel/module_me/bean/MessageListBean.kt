package com.drabevel.module_me.bean

/**
 * @description: 消息列表
 */
data class MessageListBean(
    val list: List<MessageDataBean>? = null,
    val page: String? = null,
    val size: String? = null,
    val total: Int,
    val sys_msg_unread_count: Int,
    val usr_msg_unread_count: Int
)
