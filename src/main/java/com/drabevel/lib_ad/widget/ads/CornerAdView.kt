/*
 * Corner overlay ad that loads a fixed 125 x 125 ad into a CommonAdView and hides itself after a
 * configurable time. show() picks the ad unit, starts loading and arms a stop timer on a
 * main-thread Handler. The load and show callbacks make the view visible, restart that timer,
 * report an impression through the StatusListener and schedule the overlay image to appear after
 * three seconds. The timer, a click on the overlay image and release() all end in stop(), which
 * hides the view and tells the listener it closed. Shorts mode, both durations and autoShow live
 * in the companion, so every instance shares them.
 */
package com.drabevel.lib_ad.widget.ads

import app.zalrirex.ZalriRex
import app.res.IdRes
import app.res.LayoutRes
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.drabevel.lib_ad.image.view.CommonAdView
import ads.listener.ExtendedAdCallbacks
import ads.listener.PairAdCallback
import app.util2.LogUtils

@Suppress("DEPRECATION")
class CornerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        val TAG: String = CornerAdView::class.java.simpleName
        /**
         * Shared by every instance, so calling setIsShorts on any one view switches the ad unit
         * and duration for all of them.
         */
        private var isShorts = false
        private var showDuration: Long = 5000
        private var shortsShowDuration: Long = 5000
        private var autoShow = true

        private const val MSG_STOP_AD = 10002
        private const val MSG_SHOW = 10003

        fun setShowDuration(duration: Long) {
            showDuration = duration
        }

        fun setShortsShowDuration(duration: Long) {
            shortsShowDuration = duration
        }

        fun setAutoShow(autoShow: Boolean) {
            Companion.autoShow = autoShow
        }
    }

    /**
     * Read at each use, so it follows the latest setIsShorts value.
     */
    private val mAdUnit: String
        get() = if (isShorts) ZalriRex.overlayShortsUrl else ZalriRex.overlayUrl

    private val mShowDuration: Long
        get() = if (isShorts) shortsShowDuration else showDuration

    private lateinit var adView: CommonAdView
    private var overlayImage: ImageView? = null
    private var statusListener: StatusListener? = null
    /**
     * MSG_STOP_AD stops only when a listener is set and reports isShowing as true, so without a
     * listener the timer hides nothing. MSG_SHOW reveals the overlay image that show() hid.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                MSG_STOP_AD -> {
                    statusListener?.run {
                        if (isShowing()) {
                            stop()
                        }
                    }
                }

                MSG_SHOW -> {
                    overlayImage?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Holds the showing flag for this view: show() sets it true, stop() sets it false, and the
     * stop timer reads it.
     */
    interface StatusListener : PairAdCallback {
        fun setShowing(value: Boolean)
        fun isShowing(): Boolean
        fun close()
    }

    init {
        initView()
    }

    fun initView() {
        val inflater = LayoutInflater.from(context)
        val baseView: View = inflater.inflate(LayoutRes.cornerAdLayoutId, this)
        overlayImage = baseView.findViewById(IdRes.overlayImageId)
        overlayImage?.setOnClickListener { stop() }
        adView = baseView.findViewById(IdRes.adViewId)


        adView.setCommonAdListener(object : ExtendedAdCallbacks {

            // Removing the pending stop before sending it again restarts the countdown from load
            // time. With a 5000 ms duration, show() at 0 and a load at 1200 ms, the view hides at
            // 6200 ms and the overlay appears at 4200 ms.
            override fun onBannerAdLoaded(bannerView: AdManagerAdView?, refresh: Boolean) {
                LogUtils.logDebug(TAG, "onLoadBannerAd")
                visibility = VISIBLE
                mHandler.removeMessages(MSG_STOP_AD)
                mHandler.sendEmptyMessageDelayed(MSG_STOP_AD, mShowDuration)
                statusListener?.onAdEvent(adView.getAdUnitId(), ZalriRex.impressionEvent)
                mHandler.removeMessages(MSG_SHOW)
                mHandler.sendEmptyMessageDelayed(MSG_SHOW, 3000)// reveal the overlay image after 3 seconds
            }

            override fun onNativeAdLoaded(nativeCustomTemplateAd: NativeCustomFormatAd) {
                LogUtils.logDebug(TAG, "onAdLoaded")
            }

            override fun onAdClosed() {
                LogUtils.logDebug(TAG, "onAdFailedToShow")
            }

            override fun onError(error: String) {
                LogUtils.logDebug(TAG, "onAdFailedToLoad : $error")
            }

            // Runs the same steps as onBannerAdLoaded, so whichever of the two callbacks arrives
            // last restarts both timers.
            override fun onAdShow(refresh: Boolean) {
                LogUtils.logDebug(TAG, "onAdShow")
                visibility = VISIBLE
                mHandler.removeMessages(MSG_STOP_AD)
                mHandler.sendEmptyMessageDelayed(MSG_STOP_AD, mShowDuration)
                statusListener?.onAdEvent(adView.getAdUnitId(), ZalriRex.impressionEvent)
                mHandler.removeMessages(MSG_SHOW)
                mHandler.sendEmptyMessageDelayed(MSG_SHOW, 3000)// reveal the overlay image after 3 seconds
            }

            // Reports a click event for the current ad unit to the listener.
            override fun onAdLoaded() {
                LogUtils.logDebug(TAG, "onAdOpened")
                statusListener?.onAdEvent(adView.getAdUnitId(), ZalriRex.clickEvent)
            }
        })
    }

    fun setIsShorts(isShorts: Boolean) {
        Companion.isShorts = isShorts
    }

    fun setOnStatusListener(statusListener: StatusListener?) {
        this.statusListener = statusListener
    }

    /**
     * Does nothing when autoShow is false. The stop timer armed here is replaced once the ad loads
     * or shows, and the overlay image stays hidden until MSG_SHOW fires.
     */
    fun show() {
        LogUtils.logDebug(TAG, "call show")

        if (autoShow) {
            LogUtils.logDebug(TAG, "show")
            statusListener?.setShowing(true)

            LogUtils.logDebug(TAG, "show. mAdUnit = $mAdUnit, mIsShorts = $isShorts")

            adView.setAdUnitId(mAdUnit)
            adView.resizeAd(125, 125)
            adView.loadAd(context, 0)

            mHandler.removeMessages(MSG_STOP_AD)
            mHandler.sendEmptyMessageDelayed(MSG_STOP_AD, mShowDuration)
            overlayImage?.visibility = INVISIBLE

        }
    }

    /**
     * Leaves queued handler messages in place, so a pending MSG_SHOW can still make the overlay
     * image visible afterwards; release() clears them.
     */
    fun stop() {
        LogUtils.logDebug(TAG, "stopShow")
        visibility = INVISIBLE
        statusListener?.setShowing(false)
        statusListener?.close()

    }

    /**
     * Clears every pending message after stopping, so no queued timer acts on the view after
     * release.
     */
    fun release() {
        stop()
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setCustomParams(params: Map<String, String>?) {
        adView.setCustomParams(params)
    }
}
