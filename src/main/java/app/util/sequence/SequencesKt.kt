/*
 * Builds sequences that can be iterated only once; constrainOnce avoids wrapping an OnceSequence
 * twice, and asSequence exposes an existing iterator that way.
 */
package app.util.sequence

internal fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
    return if (sequence is OnceSequence<T>) sequence else OnceSequence(sequence)
}

internal fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
    return constrainOnce(object : Sequence<T> {
        override fun iterator(): Iterator<T> = iterator
    })
}
