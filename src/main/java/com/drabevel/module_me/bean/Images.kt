package com.drabevel.module_me.bean

/**
 * @description: 图片
 */
data class Images(
    val landscape: List<String> = arrayListOf(),
    val poster: List<String> = arrayListOf()
)
