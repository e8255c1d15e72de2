package app.util.sequence

import java.util.concurrent.atomic.AtomicReference

// Wraps a sequence so that it can be iterated only once.
internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        // The atomic swap lets only one caller, even across threads, obtain the sequence; every
        // later call gets null and throws.
        val sequence = sequenceRef.getAndSet(null)
        if (sequence == null)
            throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }

}
