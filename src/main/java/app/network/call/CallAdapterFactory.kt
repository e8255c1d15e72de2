/*
 * Plugs CancelableCall into Retrofit as a call adapter. For service methods declared to return
 * CancelableCall<T>, get picks the response type and pairs it with the callback executor
 * configured on Retrofit. The nested adapter then wraps each underlying Retrofit call in a
 * CancelableCall that uses that executor.
 */
package app.network.call

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory declines the type, so the next registered
        // factory is tried.
        if (CallAdapter.Factory.getRawType(returnType) != CancelableCall::class.java) {
            return null
        }

        // A raw CancelableCall names no body type to convert, so it is rejected instead of
        // guessed.
        if (returnType !is ParameterizedType) {
            throw IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>")
        }

        // Upper bound of the first type argument, so CancelableCall<? extends Foo> yields Foo.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        val executor = retrofit.callbackExecutor()

        return DelegatingCallAdapter<Any>(responseType, executor)
    }

    /**
     * Wraps each adapted call in a [CancelableCall] that delivers its result on the callback executor.
     */
    private class DelegatingCallAdapter<R>(
            val responseType: Type,
            val callbackExecutor: Executor?
    ) : CallAdapter<R, Call<*>> {

        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<R>): Call<R> {
            return CancelableCall(callbackExecutor, call)
        }
    }

    companion object {
        val INSTANCE: CallAdapter.Factory = CallAdapterFactory()
    }
}
