package com.drabevel.lib_ucenter.bean

/**
 * The -1 defaults mark status and has_been_vip as not received.
 */
data class VIPInfoBean(
    val status: Int = -1,
    val has_been_vip: Int = -1,
    val product_id: String = "",
    val product_interval_unit: String = "",
//  过期时间
    val expire_time: String = ""
)
