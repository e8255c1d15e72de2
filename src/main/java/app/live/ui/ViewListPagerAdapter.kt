/*
 * Serves a caller-supplied list of ready-made views as ViewPager pages, adding them to the
 * container and removing them when the pager asks. setPrimaryItem records the page on screen in
 * currentView. After notifyDataSetChanged, getItemPosition answers POSITION_NONE for as many calls
 * as there were pages, so the pager drops those pages and instantiates them again from the current
 * list.
 */
package app.live.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

open class ViewListPagerAdapter<T : View> : PagerAdapter() {
    private var items: List<T>? = null
    var currentView: View? = null
    var keys = mutableListOf<String>()
    
    fun setItems(items: List<T>?) {
        this.items = items
    }
    
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items?.get(position)
        if (view != null) {
            // Each page's view id is set to its position, so the ids run from 0 to count minus
            // one.
            view.id = position
            container.addView(view)
            return view
        }
        // When items is null, the base PagerAdapter implementation handles the call.
        return super.instantiateItem(container, position)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentView = `object` as View
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // Pages still to be reported as removed so they get recreated after a data change
    var pendingRemovals = 0
    override fun getItemPosition(`object`: Any): Int {
        if (pendingRemovals > 0) {
            pendingRemovals--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun notifyDataSetChanged() {
        // Example: with 3 pages, the counter is set to 3, the next three getItemPosition calls
        // return POSITION_NONE, and later calls fall back to the base answer, POSITION_UNCHANGED.
        pendingRemovals = count
        super.notifyDataSetChanged()
    }
}
