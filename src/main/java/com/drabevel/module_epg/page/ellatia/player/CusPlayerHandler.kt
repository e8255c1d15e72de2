/*
 * Runs player chores on the looper it is given, chosen by message code, against the CusPlayerView
 * it holds: hiding the controller, refreshing progress, and passing position and duration to the
 * view's listener. The senders of the messages choose when each runs; this class only acts once a
 * message arrives.
 */
package com.drabevel.module_epg.page.ellatia.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View

class CusPlayerHandler constructor(private val view: CusPlayerView, looper: Looper) :
    Handler(looper)  {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // 1: hide the controller, 2: refresh progress, 3: report play history
            1 -> if (view.adView.visibility == View.VISIBLE) {
                // While the pause ad view is visible, the controller stays up and a pending hide
                // does nothing.
                Log.e("EllaTiaCusPlayerView", "广告期间，不关闭控制器")
            } else {
                view.setControllerVisibility(false)
            }
            2 -> view.updateProgress()
            // Reports position and duration in whole seconds, e.g. 90500 ms gives 90; a missing
            // player reports 0.
            3 -> {
                Log.d("EllaTiaCusPlayerView",
                    view.hashCode().toString() + " 上报历史 duration " + view.getPlayer()?.getDuration())
                view.viewListener?.onVideoSizeChanged(((view.getPlayer()?.getCurrentPosition() ?: 0L) / 1000).toInt(), ((view.getPlayer()?.getDuration() ?: 0L) / 1000).toInt())
            }
        }
    }
}
