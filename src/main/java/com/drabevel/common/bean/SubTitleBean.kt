/*
 * Holds a subtitle URL and language, with a selection flag starting false.
 */
package com.drabevel.common.bean

data class SubTitleBean(
     var mUrl: String? = null,
     var mLang: String? = null,
     var mIsSelected: Boolean = false
)
