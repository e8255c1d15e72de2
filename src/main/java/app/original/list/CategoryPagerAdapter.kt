/*
 * Backs a ViewPager with one StandardFragment per non-null category, keeping titles, fragments and
 * ids in three parallel lists that share indexes. setCategories rebuilds all three and notifies
 * the pager, which then reads them through the overridden getters.
 */
package app.original.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.drabevel.common.bean.CategoryBean
import com.drabevel.module_original.page.OriginalFragment
import com.drabevel.module_original.page.StandardFragment

/**
 * 栏目 ViewPager 适配器，每个栏目对应一个 StandardFragment。
 */
class CategoryPagerAdapter(fragment: OriginalFragment) :
    FragmentPagerAdapter(fragment.childFragmentManager) {

    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    private val itemIds = ArrayList<Long>()
    /**
     * Keeps growing across every setCategories call, so two calls with two categories each give
     * ids 0 and 1, then 2 and 3.
     */
    private var nextItemId = 0L

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * FragmentPagerAdapter keys the fragments it stores by this id, so fresh ids make it use the
     * new fragments rather than ones kept from an earlier category list.
     */
    override fun getItemId(position: Int): Long = itemIds[position]

    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(`object`)
        // Fragments dropped by the last setCategories call are not found here, and POSITION_NONE
        // tells the pager to remove their pages.
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    /** 替换全部栏目并刷新 */
    fun setCategories(categories: List<CategoryBean?>?) {
        titles.clear()
        fragments.clear()
        itemIds.clear()
        // A null list leaves the adapter empty, and null beans are skipped, so positions count
        // only the non-null categories.
        categories?.forEach { bean ->
            if (bean == null) return@forEach
            titles.add(bean.mName.orEmpty())
            itemIds.add(nextItemId++)
            fragments.add(
                StandardFragment.newInstance(
                    bean.mTemplate,
                    bean.mId,
                    bean.mName
                )
            )
        }
        notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment? =
        if (position < fragments.size) fragments[position] else null

    override fun getCount(): Int = fragments.size
}
