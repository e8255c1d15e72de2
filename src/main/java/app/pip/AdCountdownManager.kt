/*
 * Runs one shared one-second countdown, five seconds by default, and passes each tick and the
 * finish to a single listener. startCountdown replaces any running timer and starts from
 * durationSeconds. stopCountdown cancels it and saves what is left, so the next start resumes from
 * there, while restartCountdown goes back to five seconds. Setting a listener cancels the running
 * timer, so set it before starting.
 */
package app.pip

import android.os.CountDownTimer
import app.util2.LogUtils

class AdCountdownManager private constructor() {

    private object Instances {
        val instance =
            AdCountdownManager()
    }

    interface Listener {
        fun onTick(secondsRemaining: Int)
        fun onFinish()
    }

    private var durationSeconds = 5L
    private var remainingSeconds = durationSeconds

    private var listener: Listener? = null

    private var timer: CountDownTimer? = null

    fun startCountdown() {
        timer?.cancel()
        remainingSeconds = durationSeconds
        timer = object : CountDownTimer(remainingSeconds * 1000, 1000) {
            override fun onFinish() {
                LogUtils.logDebug(
                    "AdCountdownManager",
                    "startCountSignupMessageTime: onFinish"
                )
                currentSeconds = 0
                listener?.onFinish()
            }
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.logDebug(
                    "AdCountdownManager",
                    "startCountSignupMessageTime: onTick $millisUntilFinished"
                )
                currentSeconds = millisUntilFinished / 1000
                // The listener gets the floored seconds plus one. For example, 3400 ms left stores
                // currentSeconds 3 and reports 4.
                listener?.onTick(currentSeconds.toInt() + 1)
            }
        }
        timer?.start()
    }

    var currentSeconds: Long
        get() = remainingSeconds
        set(value) {remainingSeconds = value}

    fun setListener(newListener: Listener?) {
        timer?.cancel()
        this.listener = newListener
    }

    fun restartCountdown() {
        durationSeconds = 5L
        startCountdown()
    }

    // Cancels the timer and keeps the remaining time for the next start
    fun stopCountdown() {
        setListener(null)
        // For example, stopping with 3 seconds left makes the next startCountdown run for 3
        // seconds.
        this.durationSeconds = remainingSeconds
    }

    companion object {
        val instance: AdCountdownManager = Instances.instance
    }
}
