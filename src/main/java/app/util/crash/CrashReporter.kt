/*
 * Records objects that had a crash reported and forwards the error. Nothing happens until enable()
 * sets the flag. reportCrash marks the object for isReported, logs and submits the error when
 * Facebook auto-logging is on, and then passes the throwable to rethrowOnMainThread.
 */
package app.util.crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import diagnostics.CrashLog
import diagnostics.ErrorReporter
import java.util.Collections
import java.util.WeakHashMap

/**
 * 崩溃上报工具
 */
object CrashReporter {

    /**
     * Backed by a WeakHashMap, so being reported does not keep an object alive. Membership follows
     * equals and hashCode.
     */
    @JvmField
    val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    @JvmField
    var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isReported(obj: Any): Boolean {
        return reportedObjects.contains(obj)
    }

    @JvmStatic
    fun reportCrash(throwable: Throwable?, obj: Any) {
        if (!enabled) return

        // The object is marked even when the Facebook check below skips logging.
        reportedObjects.add(obj)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            CrashLog.log(throwable)
            ErrorReporter.Default.report(throwable, ErrorReporter.ErrorType.CrashShield).submit()
        }

        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (!isEnabled()) return

        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // The exception is thrown from a posted task, so it surfaces on the main thread
                // rather than in the caller.
                throw RuntimeException(throwable)
            }
        })
    }
}
