/*
 * A FrameLayout that inflates its own layout, shows an episode label with a count in its title
 * view, and opens an EpisodeDialog when tapped. Callers push the episode list, dialog title and
 * count through the setters; the widget keeps them and hands them to a new dialog on each tap.
 * When the user picks an item, the dialog closes and the chosen episode index goes to the
 * registered listener.
 */
package com.drabevel.module_epg.page.ellatia.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.episode.EpisodeClickListener
import app.episode.EpisodeDialog
import com.drabevel.module_epg.R
import app.resids.ViewIds
import app.util2.LogUtils

import com.drabevel.module_detail.bean.EpisodeBean

class EllaTiaSelectEpisodeView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    companion object {
        private val TAG = EllaTiaSelectEpisodeView::class.java.simpleName
    }

    lateinit var mTvTitle: TextView
    private var onItemClickListener: EpisodeClickListener? = null
    /**
     * Stays null until the first setData call. After that the same list is cleared and refilled,
     * so the widget never holds the caller's list itself.
     */
    private var episodes: MutableList<EpisodeBean>? = null

    private var title: String = ""

    init {
        initView()
    }

    fun setOnItemClickListener(listener: EpisodeClickListener?) {
        onItemClickListener = listener
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * A null argument leaves the stored list empty rather than null, once it has been created.
     */
    fun setData(list: List<EpisodeBean>?) {
        episodes?.let {
            it.clear()
        } ?: run {
            episodes = arrayListOf()
        }
        list?.let {
            episodes?.addAll(it)
        }
    }

    private var episodeCount: String = ""

    /**
     * Needs mTvTitle, which initView assigns during construction. For count "12", the title
     * becomes the episodeLabel string, then "·", then "12".
     */
    fun setEpisodeCount(count: String) {
        episodeCount = count
        mTvTitle.text = this.resources.getString(R.string.episodeLabel) + "·" + count
    }

    fun initView() {
        // With a root given and attachToRoot true, inflate returns this FrameLayout, so the click
        // listener below covers the whole widget.
        val view = LayoutInflater.from(context).inflate(R.layout.vw_select_episode, this, true)
        mTvTitle = view.findViewById(ViewIds.tvTitle)
        view.setOnClickListener {
            showEpisodeDialog(this, it)
        }
    }

    private fun showEpisodeDialog(
        view: EllaTiaSelectEpisodeView,
        it: View,
    ) {
        LogUtils.instance.logDebug(TAG, "弹出选集")
        // A new dialog is built on every tap and filled from the fields held at that moment.
        val dialog = EpisodeDialog(view.context)
        dialog.setEpisodeListener(object : EpisodeClickListener {
            override fun onItemClick(episode: Int) {
                LogUtils.instance.logDebug(TAG, "onItemClick " + episode)
                // The dialog is dismissed before the outer listener runs. With no listener set,
                // the pick only closes the dialog.
                dialog.dismiss()
                onItemClickListener?.onItemClick(episode)
            }
        })
        // This is null if setData was never called.
        dialog.setEpisodes(episodes)
        dialog.setTitle(title)
        dialog.setCount(episodeCount)
        dialog.show()
    }
}
