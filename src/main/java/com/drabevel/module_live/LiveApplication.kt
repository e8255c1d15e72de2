/*
 * Application hook for the live module; initializeApp has no setup here.
 */
package com.drabevel.module_live

import android.app.Application
import com.drabevel.common.base.AppContextHolder

class LiveApplication : AppContextHolder() {
    override fun initializeApp(app: Application) {

    }
}
