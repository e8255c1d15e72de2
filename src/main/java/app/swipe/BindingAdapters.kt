/*
 * Gives a SwipeToLoadLayout's refreshing state two-way data binding. The "refresh" attribute sets
 * the state, and a refresh gesture notifies the binding listener, which then reads the state back
 * through isRefreshing.
 */
package app.swipe

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import listeners.HeaderListener
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout

object BindingAdapters {

    @BindingAdapter("refreshAttrChanged")
    @kotlin.jvm.JvmStatic fun bindRefreshListener(
            swipeToLoadLayout: SwipeToLoadLayout,
            listener: InverseBindingListener?) {
        // A null listener means no two-way binding exists, and a refresh then notifies nothing.
        swipeToLoadLayout.setOnRefreshListener(object : HeaderListener {
            override fun onRefresh() {
                listener?.onChange();
            }
        })
    }

    @InverseBindingAdapter(attribute = "refresh")
    @kotlin.jvm.JvmStatic fun isRefreshing(swipeToLoadLayout: SwipeToLoadLayout): Boolean = swipeToLoadLayout.isRefreshing

    @BindingAdapter("refresh")
    @kotlin.jvm.JvmStatic fun setRefreshing(swipeToLoadLayout: SwipeToLoadLayout, refreshing: Boolean) {
        // Writing only on a change keeps a binding round trip from setting the same state again.
        if (swipeToLoadLayout.isRefreshing != refreshing) {
            swipeToLoadLayout.isRefreshing = refreshing
        }
    }

}
