/*
 * One eager shared instance, reached through getInstance(). The private constructor stops others
 * from being made, and start() has no effect.
 */
package com.drabevel.common.init

/**
 * The shared initializer that HXApplication starts after the module applications. The router, the
 * network and each module's own setup already ran in AppContextHolder and the modules' hooks; the
 * tree names no further startup step, so start() has nothing left to run.
 */
class AppInitializer private constructor() {
    fun start() {
    }

    companion object {
        private val instance = AppInitializer()

        fun getInstance(): AppInitializer = instance
    }
}
