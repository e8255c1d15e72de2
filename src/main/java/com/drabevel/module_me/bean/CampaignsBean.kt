package com.drabevel.module_me.bean

/**
 *Campaigns
 */
data class CampaignsBean(
    val code: String,
    val description: String,
    val name: String,
    val start_at: Int,
    val stop_at: Int
)
