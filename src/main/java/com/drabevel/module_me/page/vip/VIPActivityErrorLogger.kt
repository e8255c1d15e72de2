package com.drabevel.module_me.page.vip

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import app.util2.LogUtils

/**
 * Rx error consumer that logs the Throwable under the VIPActivity tag.
 */
object VIPActivityErrorLogger : ValueConsumer<Throwable> {
    fun logError(it: Throwable) {
        // Only a debug log is written, and nothing is rethrown.
        LogUtils.logDebug("VIPActivity", "googlePay onError $it")
    }

    override fun accept(p1: Throwable) {
        logError(p1)
    }
}
