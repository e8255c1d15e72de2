/*
 * Pages a list of ready-made views. Each View is its own page key: instantiateItem adds it to the
 * container, destroyItem removes it, and setPrimaryItem records the shown page in currentView.
 * notifyDataSetChanged arms refreshCount so the pager drops and rebuilds its current pages.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 列表页面适配器
 * 用于 ViewPager 显示列表分页
 */
class ListPagerAdapter<T : View> : PagerAdapter() {

    @JvmField
    var items: List<T>? = null
    @JvmField
    var refreshCount: Int = 0
    @JvmField
    var currentView: View? = null

    /**
     * 设置列表数据
     */
    fun setItems(items: List<T>?) {
        this.items = items
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items?.get(position)
        return if (view != null) {
            // The view's id becomes its page index, so the view on page 3 gets id 3.
            view.id = position
            container.addView(view)
            view
        } else {
            super.instantiateItem(container, position)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        currentView = obj as View
    }

    override fun getItemPosition(obj: Any): Int {
        // After a data change, report every page as gone so the pager rebuilds them
        return if (refreshCount > 0) {
            // Each call uses up one count. With 4 pages, the next four calls return -2
            // (POSITION_NONE). Later calls fall back to super, which reports the page as
            // unchanged.
            refreshCount--
            -2
        } else {
            super.getItemPosition(obj)
        }
    }

    override fun notifyDataSetChanged() {
        // Must be set before super, because super is what triggers the getItemPosition calls.
        refreshCount = getCount()
        super.notifyDataSetChanged()
    }
}
