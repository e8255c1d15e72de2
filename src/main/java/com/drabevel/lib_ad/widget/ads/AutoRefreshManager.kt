/*
 * Schedules a corner ad view to show itself repeatedly, using a handler on the main looper that
 * posts one message code. Either config setter must run before start, which binds the view and the
 * callback and queues the first show after the first-show delay. Each tick calls show and queues
 * the next one. When the view reports a close, the timer restarts with the refresh delay. Pause
 * and resume only toggle the view's static auto-show flag, and release drops the handler and the
 * view.
 */
package com.drabevel.lib_ad.widget.ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.drabevel.lib_ad.widget.ads.CornerAdView.StatusListener
import ads.listener.PairAdCallback
import app.util2.LogUtils

object AutoRefreshManager {
    private val TAG = AutoRefreshManager::class.java.simpleName

    private var cornerAdView: CornerAdView? = null
    private var eventListener: PairAdCallback? = null
    private var refreshHandler: Handler? = null
    /**
     * Set by either config setter, so start works even if only one mode was configured; the other
     * mode then keeps its 10000 ms defaults.
     */
    private var configured: Boolean = false

    private var shorts: Boolean = false

    /**
     * The message code for every tick. Removing it before each send keeps at most one tick pending
     * on the current handler.
     */
    private var autoRefreshMsg: Int = 10001

    private var normalFirstShowTime: Long = (10 * 1000).toLong() //首次显示间隔
    private var normalAutoRefreshTime: Long = (10 * 1000).toLong() //刷新间隔

    private var shortsFirstShowTime: Long = (10 * 1000).toLong() //首次显示间隔
    private var shortsAutoRefreshTime: Long = (10 * 1000).toLong() //刷新间隔

    /**
     * Read each time a tick is scheduled, so the value follows the shorts flag of the latest
     * start. For example, after setShortsConfig(d, 5000, 20000) and start(isShorts = true), the
     * first show waits 5000 ms and later ones 20000 ms.
     */
    private val autoRefreshTime: Long
        get() {
            if (shorts) {
                return shortsAutoRefreshTime
            }

            return normalAutoRefreshTime
        }

    private val firstShowTime: Long
        get() {
            if (shorts) {
                return shortsFirstShowTime
            }

            return normalFirstShowTime
        }

    /**
     * Stops the view only if the listener's visible flag, set by the view through setShowing, is
     * true; queued ticks stay pending.
     */
    fun pause() {
        LogUtils.logDebug(TAG, "pause")
        CornerAdView.setAutoShow(false)
        if (statusListener.isShowing()) {
            LogUtils.logDebug(TAG, "interrupt show ads")
            cornerAdView?.stop()
        }
    }

    /**
     * Leaves configured and eventListener as they are, so start can run again without new config.
     */
    fun release() {
        LogUtils.logDebug(TAG, "release")
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler = null
        cornerAdView?.setOnStatusListener(null)
        cornerAdView?.release()
        cornerAdView = null
    }

    fun resume() {
        LogUtils.logDebug(TAG, "resume")
        CornerAdView.setAutoShow(true)
    }

    fun setNormalConfig(showDuration: Long, firstShowTime: Long, autoRefreshTime: Long) {
        LogUtils.logDebug(TAG, "--normal--" + showDuration + "--" + firstShowTime + "--" + autoRefreshTime)

        CornerAdView.setShowDuration(showDuration)
        this.normalFirstShowTime = firstShowTime
        this.normalAutoRefreshTime = autoRefreshTime
        this.configured = true
    }

    fun setShortsConfig(showDuration: Long, firstShowTime: Long, autoRefreshTime: Long) {
        LogUtils.logDebug(TAG, "--shorts--" + showDuration + "--" + firstShowTime + "--" + autoRefreshTime)

        CornerAdView.setShortsShowDuration(showDuration)
        this.shortsFirstShowTime = firstShowTime
        this.shortsAutoRefreshTime = autoRefreshTime
        this.configured = true
    }

    /**
     * Leaves the singleton unchanged if neither config setter has run yet.
     */
    fun start(cornerAdView: CornerAdView?, statusListener: PairAdCallback? = null,  customParams: MutableMap<String, String>? = null, isShorts: Boolean = false) {
        LogUtils.logDebug(TAG, "start")

        if (!configured) {
            LogUtils.logError(TAG, "no set config, can not start")
            return
        }

        this.cornerAdView = cornerAdView
        this.shorts = isShorts
        cornerAdView?.setCustomParams(customParams)
        this.cornerAdView?.setIsShorts(isShorts)
        eventListener = statusListener
        // The view reports close, visibility and ad events through this listener, which forwards
        // ad events to the caller's callback.
        this.cornerAdView?.setOnStatusListener(this.statusListener)

        // Each start builds a new handler on the main looper, so ticks and view calls run on the
        // UI thread.
        refreshHandler = RefreshHandler(Looper.getMainLooper())
        refreshHandler!!.removeMessages(autoRefreshMsg)

        LogUtils.logDebug(TAG, "start. mFirstShowTime = " + firstShowTime + ", mIsShorts = " + shorts)
        refreshHandler?.sendEmptyMessageDelayed(autoRefreshMsg, firstShowTime)
    }

    private val statusListener = object : StatusListener {
        private var visible = false

        override fun close() {
            LogUtils.logDebug(TAG, "close and send refresh msg")

            // A close cancels the pending tick and counts the full refresh delay from now, not
            // from the last show.
            refreshHandler?.removeMessages(autoRefreshMsg)
            LogUtils.logDebug(TAG, "close. mAutoRefreshTime = " + autoRefreshTime)
            refreshHandler?.sendEmptyMessageDelayed(autoRefreshMsg, autoRefreshTime)
        }

        override fun setShowing(showing: Boolean) {
            visible = showing;
        }

        override fun isShowing(): Boolean {
            return visible;
        }

        override fun onAdEvent(adUnitId: String, actionType: String) {
            eventListener?.onAdEvent(adUnitId, actionType)
        }
    }

    /**
     * A nested class of the object, so it reaches the singleton's fields and ignores any other
     * message codes.
     */
    internal class RefreshHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == autoRefreshMsg) {
                LogUtils.logDebug(TAG, "AUTO_REFRESH and send refresh msg")

                cornerAdView?.show()
                refreshHandler?.removeMessages(autoRefreshMsg)
                LogUtils.logDebug(TAG, "AUTO_REFRESH. mAutoRefreshTime = " + autoRefreshTime)
                refreshHandler?.sendEmptyMessageDelayed(autoRefreshMsg, autoRefreshTime)
            }
        }
    }
}
