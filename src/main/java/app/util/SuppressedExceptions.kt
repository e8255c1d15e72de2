/*
 * Creates the default Strategy and attaches suppressed exceptions through reflection, so the code
 * also runs where Throwable lacks addSuppressed.
 */
package app.util

import app.strategy.DefaultStrategy
import app.strategy.Strategy
import java.lang.reflect.Method

internal open class SuppressedExceptions {
    open fun createStrategy(): Strategy {
        return DefaultStrategy()
    }

    /**
     * When addSuppressed was not found, the safe call skips it and the exception is not attached.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    // Methods are looked up reflectively and stay null when the runtime does not provide them.
    private object ReflectionCache {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            // The lookup runs once, on first use of ReflectionCache, and the methods are reused
            // after that.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
            getSuppressedMethod = throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
