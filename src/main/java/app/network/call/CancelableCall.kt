/*
 * Wraps a Retrofit call so that each asynchronous result is posted to an executor and reported as
 * a failure if the call was canceled by then. enqueue registers the wrapper with CallTracker under
 * a tag and forwards to the delegate. Both outcomes are routed through deliverResult, postResult
 * and dispatchResult, and dispatchResult finally untracks the wrapper. execute, request, timeout
 * and the status queries pass straight to the delegate without any tracking.
 */
package app.network.call

import android.util.Log
import app.network.exception.CanceledException
import java.util.Objects
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelableCall<T>(
    private val callbackExecutor: Executor?,
    private val delegate: Call<T>
) : Call<T>{
    override fun cancel() {
        delegate.cancel()
    }
    
    override fun execute(): Response<T> {
        return delegate.execute()
    }
    
    override fun request(): Request {
        return delegate.request()
    }

    override fun enqueue(callback: Callback<T>) {
        // The plain Retrofit entry point tracks the call under a null tag, which CallTracker
        // stores as "NULL_TAG".
        enqueue(null, callback)
    }

    /**
     * Enqueues the call and registers it under [tag] so it can be canceled through [CallTracker.cancelByTag].
     */
    fun enqueue(tag: Any?, callback: Callback<T>) {
        Objects.requireNonNull(callback, "callback = null")
        // Tracking happens before the request starts, so a cancelByTag issued right away still
        // finds this call.
        CallTracker.track(this, tag)

        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The wrapper is passed on instead of the delegate's call argument. That way
                // callbacks and CallTracker.untrack see the same object that was tracked, since
                // untrack matches by identity.
                deliverResult(this@CancelableCall, callback, response, null)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                deliverResult(this@CancelableCall, callback, null, t)
            }
        })
    }

    fun postResult(callback: Callback<T>, response: Response<T>?, t: Throwable?) {
        // The callback runs on callbackExecutor's thread rather than on the thread that delivered
        // the delegate's result.
        callbackExecutor?.execute { dispatchResult(this@CancelableCall, callback, response, t) }
    }

    override fun clone(): Call<T> {
        // The clone wraps a fresh delegate and stays untracked until it is enqueued.
        return CancelableCall(callbackExecutor, delegate.clone())
    }
    
    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    companion object {

        fun <T> deliverResult(call: CancelableCall<T>, callback: Callback<T>, response: Response<T>?, t: Throwable?) {
            call.postResult(callback, response, t)
        }

        /**
         * Reports a canceled call as a failure even when a response arrived, then stops tracking it.
         */
        fun <T> dispatchResult(call: CancelableCall<T>, callback: Callback<T>, response: Response<T>?, t: Throwable?) {
            try {
                // isCanceled reads the delegate's flag, which CallTracker.cancelByTag sets through
                // cancel().
                if (call.isCanceled()) {
                    Log.d("CancelableCall", "dealCallResult: call is canceled")
                    callback.onFailure(call, CanceledException("request canceled"))
                } else if (response != null) {
                    callback.onResponse(call, response)
                } else {
                    callback.onFailure(call, t)
                }
            } finally {
                // Untracking sits in finally, so the entry is removed even when the callback
                // throws.
                CallTracker.untrack(call)
            }
        }
    }
}
