/*
 * Supplies the home screen's tab pages from two parallel lists holding a title and a fragment per
 * tab. updateData adds one page per non-null RootBean, an RCMDFragment for template "home" and a
 * StandardFragment otherwise, and resetPages empties both lists; each change ends with
 * notifyDataSetChanged.
 */
package app.epg.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.util2.orEmpty
import com.drabevel.common.bean.RootBean
import com.drabevel.module_epg.page.HomeFragment
import com.drabevel.module_epg.page.RCMDFragment
import com.drabevel.module_epg.page.StandardFragment

class HomePagerAdapter constructor(fragment: HomeFragment) : FragmentPagerAdapter(fragment.childFragmentManager) {
    private val titles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount() = fragments.size

    // Pages replaced in the lists are replaced in the pager too (it otherwise keeps a position's
    // first fragment, and getFragment would hand a selection to one that isn't shown).
    override fun getItemId(position: Int) = System.identityHashCode(fragments[position]).toLong()

    /**
     * A fragment no longer in the list returns POSITION_NONE so the pager drops it after a reset
     * or reload.
     */
    override fun getItemPosition(page: Any) = fragments.indexOf(page).takeIf { it >= 0 } ?: POSITION_NONE

    fun resetPages() {
        titles.clear()
        fragments.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, so a full reload needs resetPages first; null entries are skipped,
     * which keeps titles and fragments the same length.
     */
    fun updateData(data: List<RootBean?>?) {
        data?.forEach { item ->
            item?.let {
                titles.add(it.mName.orEmpty())
                if (it.mTemplate == "home") {
                    fragments.add(RCMDFragment.newInstance(it.mId))
                } else {
                    fragments.add(StandardFragment.newInstance(it.mId))
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    fun getFragment(position: Int): Fragment? {
        return if (fragments.size > position) {
            fragments[position]
        } else {
            null
        }
    }
}
