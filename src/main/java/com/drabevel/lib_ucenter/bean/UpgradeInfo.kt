/*
 * Holds the latest and minimum VersionBean; either may be null.
 */
package com.drabevel.lib_ucenter.bean

data class UpgradeInfo(val latest_version: VersionBean?, val min_version: VersionBean?)
