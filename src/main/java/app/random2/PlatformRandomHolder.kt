package app.random2

import java.util.Random

// Gives each thread its own java.util.Random
class PlatformRandomHolder : ThreadLocal<Random>() {
    /**
     * ThreadLocal calls this once per thread, on that thread's first get().
     */
    override fun initialValue(): Random {
        return Random()
    }
}
