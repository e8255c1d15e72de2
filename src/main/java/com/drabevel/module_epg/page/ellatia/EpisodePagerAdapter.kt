/*
 * Supplies a ViewPager2 with one EllaTiaFragment per episode in the list it holds, and hands each
 * new fragment the same player listener. setEpisodes replaces the whole list and refreshes every
 * page. Call setPlayerListener before pages are built, since the listener only reaches a fragment
 * inside createFragment.
 */
package com.drabevel.module_epg.page.ellatia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util2.LogUtils
import com.drabevel.module_detail.bean.EpisodeBean
import com.drabevel.module_epg.page.ellatia.player.CusPlayerView

/**
 * Pages are EllaTiaFragment instances built by FragmentStateAdapter; page count follows the
 * episode list held here.
 */
class EpisodePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val tag = EpisodePagerAdapter::class.java.simpleName
    private var episodes: MutableList<EpisodeBean>? = null
    private var playerListener: CusPlayerView.CusPlayerViewListener? = null

    /**
     * Copies the given items into a list owned by the adapter, so later changes to the caller's
     * list don't reach the pager. A null argument leaves the list empty, and getItemCount then
     * returns 0.
     */
    fun setEpisodes(episodes: List<EpisodeBean>?) {
        if (this.episodes == null) {
            this.episodes = ArrayList()
        }
        this.episodes!!.clear()
        if (episodes != null)
            this.episodes!!.addAll(episodes)
        notifyDataSetChanged()
    }

    fun setPlayerListener(listener: CusPlayerView.CusPlayerViewListener?) {
        this@EpisodePagerAdapter.playerListener = listener
    }
    override fun getItemCount(): Int {
        return episodes?.size ?:0
    }

    override fun createFragment(position: Int): Fragment {
        val episodeId = episodes?.get(position)?.id
        val seriesId = episodes?.get(position)?.id ?:""
        LogUtils.logDebug(tag, "createFragment $episodeId $playerListener")
        // Each fragment is built from the episode's id and its page index.
        val fragment = EllaTiaFragment.newInstance(seriesId,position)
        fragment.setOnCusPlayerViewListener(playerListener)
        return fragment
    }

}
