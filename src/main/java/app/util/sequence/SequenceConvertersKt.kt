/*
 * Adapts a sequence to collection types: asIterable gives an Iterable that asks the sequence for a
 * new iterator on each call, and toList drains one iterator into a list.
 */
package app.util.sequence

import app.component.Component

internal fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return object : Iterable<T>, Component {
        override fun iterator() = this@asIterable.iterator()
    }
}

internal fun <T> Sequence<T>.toList(): List<T> {
    return with(iterator()) {
        if (!hasNext())
            return emptyList()
        val item = next()
        // A single element is returned through listOf, so an ArrayList is only built when there
        // are at least two elements.
        if (!hasNext())
            return listOf(item)
        val list = ArrayList<T>()
        list.add(item)
        while (hasNext())
            list.add(next())
        list
    }
}
