/*
 * Hands out one lazily built DiffUtil item callback per bean type, Live and DVRBean, which the
 * adapters pass to their base class. Both callbacks treat items as the same when equals holds, and
 * treat contents as changed only while the new item's isUpdate flag is set. Both attach a fixed
 * string payload to each change.
 */
package app.live.ui

import androidx.recyclerview.widget.DiffUtil
import com.drabevel.module_live.bean.DVRBean
import com.drabevel.module_live.bean.Live

object LiveDiffCallbacks {
    private lateinit var liveDiffCallback: DiffUtil.ItemCallback<Live>
    private lateinit var dvrDiffCallback: DiffUtil.ItemCallback<DVRBean>
    fun getLiveDiffCallback() : DiffUtil.ItemCallback<Live> {
        // The isInitialized check builds the callback on the first request and returns that same
        // instance on every later call.
        if (!LiveDiffCallbacks::liveDiffCallback.isInitialized) {
            liveDiffCallback = object : DiffUtil.ItemCallback<Live>() {
                override fun getChangePayload(oldItem: Live, newItem: Live): Any? {
                    // A non-null payload makes RecyclerView deliver this string in the payloads
                    // list when a changed row is rebound.
                    return "payload_tag"
                }

                override fun areItemsTheSame(oldItem: Live, newItem: Live): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Live, newItem: Live): Boolean {
                    // Example: an item with isUpdate true counts as changed and is rebound.
                    // Binding sets the flag back to false, so the next diff skips the item unless
                    // the flag is set again.
                    return !newItem.isUpdate
                }
            }
        }
        return liveDiffCallback
    }
    fun getDvrDiffCallback() : DiffUtil.ItemCallback<DVRBean> {
        if (!LiveDiffCallbacks::dvrDiffCallback.isInitialized) {
            dvrDiffCallback = object : DiffUtil.ItemCallback<DVRBean>() {
                override fun getChangePayload(oldItem: DVRBean, newItem: DVRBean): Any? {
                    return "payload_tag"
                }

                override fun areItemsTheSame(oldItem: DVRBean, newItem: DVRBean): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: DVRBean, newItem: DVRBean): Boolean {
                    return !newItem.isUpdate
                }
            }
        }
        return dvrDiffCallback
    }
}
