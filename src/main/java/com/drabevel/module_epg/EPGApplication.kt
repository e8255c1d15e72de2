/*
 * Plugs the EPG module into AppContextHolder, with an empty initializeApp.
 */
package com.drabevel.module_epg

import android.app.Application
import com.drabevel.common.base.AppContextHolder

class EPGApplication : AppContextHolder() {
    override fun initializeApp(application: Application) {
    }

}
