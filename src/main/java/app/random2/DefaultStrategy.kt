/*
 * Draws random numbers from a per-thread java.util.Random held by PlatformRandomHolder.
 */
package app.random2

import java.util.Random

class DefaultStrategy : RandomSource() {
    val holder = PlatformRandomHolder()

    internal override val Impl: Random
        get() = holder.get()
}
