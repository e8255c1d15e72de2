/*
 * Builds one Handler on the main looper when the object is first initialized and exposes it as
 * handler, wrapped in ContentBinding. createHandler decides how an asynchronous Handler is made
 * for the running platform level.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null
    val handler: MainThreadBase?

    init {
        // Any exception during creation or wrapping, including reflection failures, leaves handler
        // null instead of failing object initialization.
        handler = runCatching {
            ContentBinding(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        //Api level 28 才有的調用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null,looper) as Handler
        }
        // Below API 28 the hidden three-argument constructor is looked up reflectively. If it is
        // absent, the method returns an ordinary synchronous Handler.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
