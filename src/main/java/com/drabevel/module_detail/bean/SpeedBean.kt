/*
 * Playback speed option: display label, multiplier and a mutable selected flag, defaulting to
 * 1.0X.
 */
package com.drabevel.module_detail.bean

data class SpeedBean(
    val showStr: String = "1.0X",
    val speed: Float = 1f,
    var isSelected: Boolean = false
)
