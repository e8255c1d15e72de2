/*
 * Mutable record pairing a URL with its width, height and selection flag.
 */
package com.drabevel.common.bean

data class UrlOption(
    var width: Int = 0,
    var height: Int = 0,
    var isSelected: Boolean = false,
    var url: String? = null
)
