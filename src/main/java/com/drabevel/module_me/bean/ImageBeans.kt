package com.drabevel.module_me.bean

/**
 * @description: 图片
 */
data class ImageBeans(
    val landscape: List<String> = ArrayList(),
    val poster: List<String> = ArrayList(),
    val icon: List<String> = ArrayList()
)
