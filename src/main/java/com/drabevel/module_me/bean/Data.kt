/*
 * Pairs a target_type string with a TargetBean; neither may be null.
 */
package com.drabevel.module_me.bean

data class Data(
    val target_type: String,
    val target: TargetBean
)
