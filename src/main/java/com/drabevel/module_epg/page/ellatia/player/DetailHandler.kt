/*
 * Delivers DetailController's delayed star report. On message 1001 it passes the controller's
 * current starred value to the listener, if one is set.
 */
package com.drabevel.module_epg.page.ellatia.player

import android.os.Handler
import android.os.Looper
import android.os.Message

class DetailHandler constructor(private val controller: DetailController, looper: Looper) :
    Handler(looper)  {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1001) {
            controller.listener?.onStarCommit(controller.starred)
        }
    }
}
