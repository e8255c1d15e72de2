/*
 * Runs one app-wide countdown and, when it ends, passes the caller's context, content, phone and
 * country values back through the registered Listener. startTimer and resumeTimer each create a
 * timer whose onTick stores the whole seconds left in savedSeconds. pauseTimer copies that value
 * into pauseCount and stops the timer, and resumeTimer restarts from pauseCount. All state lives
 * in this object, so only one countdown exists at a time.
 */
package app.countdown

import android.content.Context
import android.os.CountDownTimer
import app.util2.LogUtils

object CountdownManager {

    private val TAG = CountdownManager::class.java.simpleName

    val defaultCount: Long = 180
    private var totalSeconds: Long = defaultCount
    private var countDownTimer: CountDownTimer? = null

    interface Listener {
        fun onTimerFinished(context: Context?, content: String?, phoneNo: String?, countryNo: String?)
    }

    private var listener: Listener? = null
    private var savedSeconds: Long = 0
    private var pauseCount: Long = 0

    /**
     * Seconds become milliseconds with a one-second tick, e.g. 180 gives a 180000 ms timer; any
     * running timer is cancelled first, so two timers never write savedSeconds at once.
     */
    fun startTimer(context: Context, content: String?, phoneNo: String?, countryNo: String?, seconds: Long) {
        cancelTimer()
        totalSeconds = seconds
        savedSeconds = totalSeconds
        countDownTimer = StartCountDownTimer(context, content, phoneNo, countryNo, totalSeconds * 1000)
        countDownTimer!!.start()
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        // Resetting pauseCount to 0 makes a later resumeTimer do nothing until startTimer runs
        // again.
        savedSeconds = totalSeconds
        pauseCount = 0
        countDownTimer = null
    }

    fun pauseTimer() {
        // pauseCount takes the last tick value, so pausing at 42 s lets resume start a 42000 ms
        // timer.
        pauseCount = savedSeconds
        LogUtils.logDebug(TAG, "pauseTimer. mPauseCount : " + pauseCount)
        countDownTimer?.cancel()
    }

    fun resumeTimer(context: Context, content: String?, phoneNo: String?, countryNo: String?) {
        LogUtils.logDebug(TAG, "resumeTimer. mPauseCount : " + pauseCount)
        countDownTimer?.cancel()
        // After a pause at 1 s or less, or with no pause since the last cancel or finish, the
        // countdown stays stopped.
        if (pauseCount <= 1) {
            return
        }
        countDownTimer = ResumeCountDownTimer(
            context, content, phoneNo, countryNo, pauseCount * 1000
        )
        countDownTimer!!.start()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private class StartCountDownTimer(context: Context, content: String?, phoneNo: String?, countryNo: String?, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        private val context: Context
        private val content: String?
        private val phoneNo: String?
        private val countryNo: String?
        override fun onTick(millisUntilFinished: Long) {
            savedSeconds = millisUntilFinished / 1000
            LogUtils.logDebug(TAG, "startTimer. onTick : $savedSeconds")
        }

        override fun onFinish() {
            LogUtils.logDebug(TAG, "startTimer. onFinish : $savedSeconds")
            // Only a countdown whose last tick recorded 1 s or less notifies the listener.
            if (savedSeconds <= 1) {
                LogUtils.logDebug(TAG, "startTimer. finished")
                listener?.onTimerFinished(context, content, phoneNo, countryNo)
            }
            // Clearing pauseCount keeps a resume after the end from restarting the countdown.
            pauseCount = 0
        }

        init {
            this.context = context
            this.content = content
            this.phoneNo = phoneNo
            this.countryNo = countryNo
        }
    }

    private class ResumeCountDownTimer(context: Context, content: String?, phoneNo: String?, countryNo: String?, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        private val context: Context
        private val content: String?
        private val phoneNo: String?
        private val countryNo: String?
        override fun onTick(millisUntilFinished: Long) {
            savedSeconds = millisUntilFinished / 1000
            LogUtils.logDebug(TAG, "resumeTimer. onTick : $savedSeconds")
        }

        override fun onFinish() {
            LogUtils.logDebug(TAG, "resumeTimer. onFinish : $savedSeconds")
            if (savedSeconds <= 1) {
                LogUtils.logDebug(TAG, "resumeTimer. finished")
                listener?.onTimerFinished(context, content, phoneNo, countryNo)
            }
            pauseCount = 0
        }

        init {
            this.context = context
            this.content = content
            this.phoneNo = phoneNo
            this.countryNo = countryNo
        }
    }
}
