/*
 * Keeps a single process-wide 60-second countdown whose remaining seconds and running flag are
 * public fields that other code can read while a CountDownTimer updates them once per second.
 */
package app.countdown

import android.os.CountDownTimer
import app.util2.LogUtils

class CountdownState private constructor() {
    /**
     * The holder object is initialized on first access to instance, so the single CountdownState
     * is created lazily.
     */
    private object Holder {
        val instance = CountdownState()
    }

    companion object {
        val instance: CountdownState = Holder.instance
    }

    val initialCount = 60L
    var remainingSeconds = initialCount
    var pausedSeconds = initialCount
    val totalSeconds = initialCount
    var running = false
    private var timer: CountDownTimer? = null


    fun startCountdown() {
        running = true
        // totalSeconds is fixed at 60, so every start counts down from 60 s.
        remainingSeconds = totalSeconds
        // A timer is started on every call; the previous one is cancelled first, so only one
        // timer writes remainingSeconds.
        timer?.cancel()
        timer = object : CountDownTimer(remainingSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.logDebug("MessageTimeCountManager", "startCountLoginMessageTime: onTick $millisUntilFinished")
                remainingSeconds = millisUntilFinished / 1000
            }

            override fun onFinish() {
                LogUtils.logDebug("MessageTimeCountManager", "startCountLoginMessageTime: onFinish")
                remainingSeconds = 0
                running = false
            }
        }.start()
    }
}
