/*
 * Runs one shared countdown of m_nTotalTime seconds and forwards each per-second tick and the
 * finish to a single listener. Callers set the listener and then call startCountdown.
 * remainingTime mirrors the timer's progress in whole seconds.
 */
package playhistory

import android.os.CountDownTimer
import app.util2.LogUtils

/**
 * Counts down a number of seconds and reports each tick and the finish to a listener.
 */
class CompleteTimeCountManager private constructor() {
    var m_nTotalTime = 5L
    var remainingTime: Long = m_nTotalTime
    private var timer: CountDownTimer? = null
    private var onCompleteTick: OnCompleteCountdownListener? = null

    companion object {
        val instance: CompleteTimeCountManager = SingletonHolder.sharedInstance
    }

    /**
     * The holder object creates the only instance on first access to instance.
     */
    private object SingletonHolder {
        val sharedInstance = CompleteTimeCountManager()
    }

    /**
     * Setting a listener also cancels a running timer, so the countdown must be started again
     * afterwards.
     */
    fun setOnCompleteTick(ref: OnCompleteCountdownListener?) {
        timer?.cancel()

        this.onCompleteTick = ref
    }

    fun startCountdown() {
        timer?.cancel()
        this.remainingTime = this.m_nTotalTime

        // Each start cancels any previous timer and creates a fresh one.
        object : CountDownTimer(this.remainingTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.logDebug(
                    "CompleteTimeCountManager",
                    "startCountSignupMessageTime: onTick " + millisUntilFinished
                )
                // Integer division floors the milliseconds, so the +1 rounds the reported count
                // up. With 4300 ms left, remainingTime becomes 4 and the listener gets 5.
                this@CompleteTimeCountManager.remainingTime = millisUntilFinished / 1000
                onCompleteTick?.onTick(this@CompleteTimeCountManager.remainingTime.toInt() + 1)
            }

            override fun onFinish() {
                LogUtils.logDebug("CompleteTimeCountManager", "startCountSignupMessageTime: onFinish")
                // Zeroing here makes the finished state readable through remainingTime.
                this@CompleteTimeCountManager.remainingTime = 0
                onCompleteTick?.onFinish()
            }
        }.also {
            this.timer = it
            it.start()
        }
    }

    interface OnCompleteCountdownListener {
        fun onTick(remainingSeconds: Int)

        fun onFinish()
    }
}
