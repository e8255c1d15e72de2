/*
 * Shows the remaining seconds of an ad, driven by the shared AdCountdownManager instance.
 * startCountdown registers this view's listener and restarts the countdown. Each tick rewrites the
 * colored text, and the finish callback notifies the caller and then resets the view. The
 * isShowing and paused flags gate hide, show, pause and resume, so those calls do nothing unless a
 * countdown is running.
 */
package com.drabevel.common.play.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pip.AdCountdownManager
import app.util2.PrefStore
import com.drabevel.phone.R
import com.drabevel.common.base.AppContextHolder

class AdCountdownView : ConstraintLayout {

    private var timeText: TextView? = null

    /**
     * True from startCountdown until the countdown finishes or reset is called.
     */
    private var isShowing: Boolean
    private var listener: OnTimeFinishListener?
    private var paused: Boolean

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isShowing = false
        paused = false
        listener = null

        LayoutInflater.from(context).inflate(R.layout.view_ad_countdown, this)
        timeText = findViewById(R.id.ad_countdown_time)
    }

    /**
     * Registered with the shared manager only while this view's countdown runs; reset replaces it
     * with null.
     */
    private val countdownListener: AdCountdownManager.Listener = object : AdCountdownManager.Listener {
        override fun onTick(sec: Int) {
            setCurTimeText(sec)
        }

        override fun onFinish() {
            finishCountdown()
        }
    }

    private fun setCurTimeText(time: Int) {
        // The stored language decides the layout. "en" puts the number after the description,
        // every other value puts it before. "default" defers to the app locale.
        when (PrefStore.instance.getString("language")) {
            "zh" -> {
                setCNText(time)
            }
            "en" -> {
                setENText(time)
            }
            "default" -> {
                // If the locale or its language is null, equals returns false, so the number-first
                // layout is used.
                var lang = AppContextHolder.sInstance.locale?.language
                if (lang.equals("en")) {
                    setENText(time)
                } else {
                    setCNText(time)
                }
            }
            else -> {
                setCNText(time)
            }
        }
    }

    private fun setCNText(time: Int) {
        val timeDesc = resources.getString(R.string.cate_tell_you_ad_end_time)
        // For example, with time 5 the text is "5" followed by the description, and the span
        // covers indices 0 to 1, coloring only the digit.
        val spTime = SpannableString((time.toString()) + timeDesc)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_colorPrimary))
        spTime.setSpan(
            colorSpan, 0, time.toString().length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        timeText?.text = spTime
    }

    private fun setENText(time: Int) {
        val timeDesc = resources.getString(R.string.cate_tell_you_ad_end_time)
        // For example, with a 10-character description and time 12, the span runs from 10 to 12,
        // coloring "12" but not the trailing "s".
        val spTime = SpannableString(timeDesc + time + "s")
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_colorPrimary))
        spTime.setSpan(
            colorSpan, timeDesc.length, timeDesc.length + time.toString().length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        timeText?.text = spTime
    }

    interface OnTimeFinishListener {
        fun onTimeFinish()
    }

    /**
     * The listener runs before reset hides the view and detaches it from the manager.
     */
    fun finishCountdown() {
        isShowing = false
        if (listener != null) {
            listener?.onTimeFinish()
        }
        reset()
    }

    fun hide() {
        if (isShowing) {
            visibility = View.INVISIBLE
        }
    }

    fun pause() {
        if (isShowing) {
            paused = true
            // The manager keeps this view's listener while paused; resume registers it again
            // anyway.
            AdCountdownManager.instance.stopCountdown()
        }
    }

    fun reset() {
        hide()
        // hide sets INVISIBLE only while showing; the view then ends up GONE in every case.
        visibility = View.GONE
        timeText?.text = ""
        AdCountdownManager.instance.setListener(null)
        isShowing = false
        paused = false
    }

    fun resume() {
        if (isShowing && paused) {
            paused = false
            AdCountdownManager.instance.setListener(countdownListener)
            // Resuming calls startCountdown on the manager, whereas a fresh start calls
            // restartCountdown.
            AdCountdownManager.instance.startCountdown()
        }
    }

    fun show() {
        if (isShowing) {
            visibility = View.VISIBLE
        }
    }

    fun startCountdown() {
        // Repeated calls while a countdown is showing are ignored.
        if (!isShowing) {
            visibility = VISIBLE
            AdCountdownManager.instance.setListener(countdownListener)
            isShowing = true
            AdCountdownManager.instance.restartCountdown()
        }
    }

    fun setOnTimeFinishListener(listener: OnTimeFinishListener?) {
        this.listener = listener
    }
}
