/*
 * Walks a ViewGroup's children in index order, through a removable iterator or a lazy sequence.
 */
package view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childIterator(): MutableIterator<View> = object : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = index < childCount

    override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        // Stepping back undoes next's increment, so the next call returns the child that shifted
        // into this slot.
        removeViewAt(--index)
    }
}

fun ViewGroup.asSequence(): Sequence<View> = Sequence { childIterator() }
