/*
 * Read-only data holder for one prize; every property is a val.
 */
package com.drabevel.module_me.bean

data class PrizeBean(
    val id: Int,
    val image_url: String,
    val name: String,
    val points: Int,
    val type: Int,
    val vendor: String,
    val vip_days: Int
)
