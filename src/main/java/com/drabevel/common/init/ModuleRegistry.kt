/*
 * A fixed, read-only list of class names, returned unchanged on every call. A new module is added
 * by inserting its class name where it should start.
 */
package com.drabevel.common.init

/**
 * The module applications that HXApplication creates by reflection and starts through their
 * initializeApp hook, in this order.
 */
object ModuleRegistry {
    private val moduleClassNames = listOf(
        "com.drabevel.lib_ucenter.UCenterApplication",
        "com.drabevel.module_epg.EPGApplication",
        "com.drabevel.module_detail.DetailApplication",
        "com.drabevel.module_live.LiveApplication",
        "com.drabevel.module_me.MeApplication",
        "com.drabevel.module_original.OriginalApplication"
    )

    fun getModuleClassNames(): List<String> = moduleClassNames
}
