/*
 * Supplies an AppContextHolder subclass whose initializeApp step does no work.
 */
package com.drabevel.module_original

import android.app.Application
import com.drabevel.common.base.AppContextHolder

class OriginalApplication : AppContextHolder() {
    override fun initializeApp(app: Application) {

    }
}
