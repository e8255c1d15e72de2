/*
 * Starts suspend blocks on the calling thread without dispatching, then either hands their result
 * to a completion or returns it. The first two functions wrap the completion once and bracket the
 * start with a pair of calls on the completion's context. They resume the wrapped completion at
 * most once: with the thrown failure, with the returned value, or not at all when the block
 * suspended. The third function returns instead of resuming: it passes a finished value through
 * the completion's f and turns that outcome into a suspension marker, a rethrow or a returned
 * value.
 */
@file:JvmName("CoroutineRunner")

package app.coroutine

import K8.goto__2
import Z8.E_2
import Z8.public__2
import c9.extends__2
import c9.strictfp__2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Runs the block directly and resumes the completion unless the block suspended
fun <R, T> runWithReceiver(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // Every resume below goes through this wrapped continuation, not the raw completion.
    val actualCompletion = goto__2.if__5(completion)
    val value = try {
        val context = completion.context
        // The value returned here is passed back after the start, and the finally block does so
        // even when the block throws.
        val oldValue = strictfp__2.new__4(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            strictfp__2.if__5(context, oldValue)
        }
    } catch (e: Throwable) {
        // A failure while starting reaches the completion instead of the caller, and the early
        // return keeps the success path from resuming a second time.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }

    // A suspended block resumes the completion itself later, so resuming here too would resume it
    // twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Runs the block directly and resumes the completion unless the block suspended
fun <T> runSuspend(
    block: suspend () -> T,
    completion: Continuation<T>
) {
    // Same flow as runWithReceiver, for a block without a receiver.
    val actualCompletion = goto__2.if__5(completion)
    val value = try {
        val context = completion.context
        val oldValue = strictfp__2.new__4(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            strictfp__2.if__5(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }

    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

fun <T, R> runSuspendAndResume(
    completion: extends__2<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val value = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        // The exception is wrapped as a value so it passes through completion.f like a normal
        // result.
        public__2(e)
    }
    return if (value === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val result = completion.f(value)
        // E_2.for__4 makes the caller suspend, a public__2 result has its if__5 rethrown, and any
        // other result goes through E_2.this__4.
        when {
            result === E_2.for__4 -> {
                COROUTINE_SUSPENDED
            }
            result is public__2 -> {
                throw result.if__5
            }
            else -> {
                E_2.this__4(result)
            }
        }
    }
}
