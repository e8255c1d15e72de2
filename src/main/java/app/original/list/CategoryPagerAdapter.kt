package app.original.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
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

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]

    /** 替换全部栏目并刷新 */
    fun setCategories(categories: List<CategoryBean?>?) {
        // Both lists are cleared and filled together so titles[i] and fragments[i] always stay
        // aligned.
        titles.clear()
        fragments.clear()
        categories?.forEach { bean ->
            if (bean == null) return@forEach
            titles.add(bean.mName.orEmpty())
            fragments.add(
                StandardFragment.newInstance(
                    bean.mTemplate,
                    bean.mId,
                    bean.mName
                )
            )
        }
        // Fresh fragment instances are created on every call, even when the categories are
        // unchanged.
        notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment? =
        if (position < fragments.size) fragments[position] else null

    override fun getCount(): Int = fragments.size
}
