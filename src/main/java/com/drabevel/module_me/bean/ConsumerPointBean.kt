/*
 * Holds an account's level, current, added and deducted points, and invitation code details.
 */
package com.drabevel.module_me.bean

data class ConsumerPointBean(
    val acc_id: String,
    val level: Int,
    val cur_points: Int,
    val inc_points: Int,
    val dec_points: Int,
    val invitation_code: String,
    val used_invitation_code: String,
    val invitation_times: Int
)
