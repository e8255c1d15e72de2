package com.drabevel.module_me.bean

/**
 * @description: 电影观影历史
 */
data class HistoryBean(
    val page:Int?=null,
    val size:Int?=null,
    val total:Int?=null,
    val list:List<History>,

)
