/*
 * Shows a list of keyword strings for an AdapterView, one row per string with a title text and an
 * icon. The caller loads strings with setItems and registers a Listener. Tapping a row's title
 * reports its keyword as selected, and tapping its icon reports the row's position for removal.
 * Inflated rows are reused through a ViewHolder kept in each view's tag.
 */
package app.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.resids.LayoutIds
import app.resids.ViewIds

class HistoryAdapter(context: Context) : BaseAdapter() {
    private val inflater: LayoutInflater
    private var items: MutableList<String>? = null
    private var listener: Listener? = null

    init {
        this.inflater = LayoutInflater.from(context)
        items = null
    }

    /**
     * Copies the given strings into the adapter's own list. That list is created on the first call
     * and cleared on later ones, so later changes to the caller's list are not seen here. A null
     * argument leaves the list empty.
     */
    fun setItems(items: MutableList<String>?) {
        if (this.items == null) {
            this.items = ArrayList<String>()
        } else {
            this.items!!.clear()
        }
        if (items != null) {
            this.items!!.addAll(items)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        if (items == null) {
            return 0
        }
        return items!!.size
    }

    override fun getItem(position: Int): Any {
        var result: String? = null
        if (this.items != null) {
            result = this.items!!.get(position)
        }
        return result!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled view carries its holder in its tag. Click listeners are set again on every bind
     * so they capture this row's keyword and position, not those of the row the view showed
     * before.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        var view = view
        var holder: ViewHolder
        val finalData = this.items!!.get(position)

        if (view == null) {
            holder = ViewHolder()
            view = inflater.inflate(LayoutIds.protectedAttr, null)
            holder.title = view.findViewById(ViewIds.viewIdUB0)
            holder.icon = view.findViewById(ViewIds.viewIdLz0)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        holder.title!!.text = finalData
        holder.title!!.setOnClickListener { v: View? ->
            if (listener != null) {
                // Taps on a row always report userDo as false.
                listener!!.onItemSelected(finalData, false)
            }
        }
        holder.icon!!.setOnClickListener { v: View? -> if (listener != null) {
            listener!!.onItemRemoved(position)
        } }

        return view
    }

    inner class ViewHolder {
        var title: TextView? = null
        var icon: ImageView? = null
    }

    interface Listener {
        fun onItemSelected(keyword: String?, userDo: Boolean)

        fun onItemRemoved(position: Int)
    }
}
