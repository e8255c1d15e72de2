/*
 * Backs a fragment pager with two parallel lists, page titles and category fragments, kept at
 * equal length with matching indexes. setCategories clears both lists and builds one fragment per
 * category. The fragment is poster style when the root id maps to movie or shorts, and land style
 * otherwise. It then notifies the pager. refreshFragment scrolls an existing page back to the top.
 */
package app.epg.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.intent.RootTemplateMapper
import app.util2.LogUtils
import com.drabevel.common.bean.CategoryBean
import com.drabevel.module_epg.page.CategoryLandFragment
import com.drabevel.module_epg.page.CategoryPosterFragment

/**
 * fm must be non-null, because the !! throws otherwise.
 */
class CategoryTabAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    private val logTag = "CategoryTabAdapter"
    private val titles: MutableList<String?> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    private fun rebuildPages(
    ) {
        titles.clear()
        fragments.clear()

        // It notifies right after clearing, so the pager sees zero pages before setCategories adds
        // the new ones.
        this.notifyDataSetChanged()
    }

    fun refreshFragment(index: Int?) {
        // A null index, an empty list or an index at or past the end is ignored. For example,
        // index 3 with three pages simply returns.
        if (index == null || fragments.isEmpty() || fragments.size <= index) {
            return
        } else {
            // Only CategoryLandFragment and CategoryPosterFragment can scroll to top. Any other
            // page type is just logged.
            if (fragments.get(index) is CategoryLandFragment) {
                (fragments.get(index) as CategoryLandFragment).scrollToTop()
            } else if (fragments.get(index) is CategoryPosterFragment) {
                (fragments.get(index) as CategoryPosterFragment).scrollToTop()
            } else {
                LogUtils.logDebug(logTag, "UnSupport Fragment.")
            }
        }
    }

    fun setCategories(rootId: String, categoryList: MutableList<CategoryBean>) {
        rebuildPages()
        for (category in categoryList) {
            if (category != null) {
                // A null name still adds a null title, so titles stay in step with fragments
                // and getPageTitle can index by the fragment position.
                titles.add(category.mName)
                // For example, a root id whose template value is movie gets a
                // CategoryPosterFragment, and any other value gets a CategoryLandFragment.
                if (RootTemplateMapper.getValue(rootId) == "movie" || RootTemplateMapper.getValue(
                        rootId
                    ) == "shorts"
                ) {
                    val posterFragment = CategoryPosterFragment.newInstance(
                       rootId,
                       category.mId,
                       category.mName
                    )
                    fragments.add(posterFragment)
                } else {
                    val landFragment =
                        CategoryLandFragment.newInstance(
                            rootId,
                            category.mId,
                            category.mName
                        )
                    fragments.add(landFragment)
                }
            }
        }
        this.notifyDataSetChanged()
    }
}
