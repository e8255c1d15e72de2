package com.drabevel.module_detail.bean

/**
 * The defaults describe normal speed: label "1.0X", factor 1f, not selected.
 */
data class SpeedBean(
    val mShowStr: String = "1.0X",
    val mSpeed: Float = 1f,
    var mIsSelected: Boolean = false
)
