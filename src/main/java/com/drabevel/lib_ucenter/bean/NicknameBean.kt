package com.drabevel.lib_ucenter.bean

/**
 * 昵称
 */
data class NicknameBean(val nickname: String)
