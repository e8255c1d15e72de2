/*
 * Nothing is ever removable, because the id set is empty. remove() detaches a view from a
 * ViewGroup parent and does nothing otherwise.
 */
package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Clears a window of views left over from a fragment's earlier view. A view is removable by its
 * id; the tree marks no view id as removable, so none is removed.
 */
object ViewCleaner {
    private val removableIds: Set<Int> = emptySet()

    fun isRemovable(id: Int?): Boolean? = id in removableIds

    fun remove(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
