/*
 * Holds an app version's name, numeric code, description and upgrade tip.
 */
package com.drabevel.lib_ucenter.bean

data class VersionBean(
    var version_name: String? = null,
    var version_code: Int = 0,
    var description: String? = null,
    var upgrade_tip: String? = null
)
