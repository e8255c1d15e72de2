/*
 * Holds landscape and poster image lists, each empty by default rather than null.
 */
package com.drabevel.module_epg.bean

data class Images(
    private val landscape: List<String> = arrayListOf(),
    private val poster: List<String> = arrayListOf()

)
