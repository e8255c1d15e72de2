package com.drabevel.lib_ucenter.bean

/**
 * 登录用户信息
 */
data class UserInfoBean(
    val nickname: String = "",
    val avatar: String = "",
    val email: String = "",
    val phone: String = "",
    val acc_type: String = "",
    val vip: VIPInfoBean? = null
)
