/*
 * Feeds a RecyclerView of episode labels and tracks which episode is current. setEpisodes copies
 * the given items into the adapter's own list, and onBindViewHolder styles each row from its
 * bean's id, position and isCurrent fields. A click on a row whose item has an id runs
 * selectEpisode, which moves the isCurrent flag, and then tells the listener. The flag is written
 * into the beans themselves, so the caller's objects change too.
 */
package app.episode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resids.LayoutIds
import app.resids.DrawableIds
import app.resids.MiscIds
import app.resids.ViewIds
import com.drabevel.module_detail.bean.EpisodeBean
import androidx.core.content.ContextCompat

/**
 * 剧集列表 数据适配器
 */
class EpisodeAdapter(private val context: Context) :
    RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {
    /**
     * Stays null until setEpisodes first runs, and getItemCount reports 0 until then; entries may
     * be null.
     */
    private var episodes: MutableList<EpisodeBean?>? = null
    private var listener: EpisodeClickListener? = null

    fun setListener(listener: EpisodeClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return if (episodes == null) 0 else episodes!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.episodeItem, parent, false)
        return EpisodeViewHolder(view)
    }

    fun selectEpisode(index: Int) {
        // An index outside the list, or a call before any data is loaded, changes nothing.
        // Otherwise every flagged item is cleared and redrawn before the new one is set; e.g.
        // current at 2, selecting 5 redraws rows 2 and 5.
        if (null != episodes && index >= 0 && index < episodes!!.size) {
            val it = episodes!!.iterator()
            var i = 0
            while (it.hasNext()) {
                val bean = it.next()
                if (null != bean && bean.isCurrent) {
                    bean.isCurrent = (false)
                    notifyItemChanged(i)
                }
                i++
            }
            episodes!![index]?.isCurrent = (true)
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes!![position]
        holder.textView.text = (episode?.shortName)
        holder.textView.setTextColor(ContextCompat.getColor(context, MiscIds.episodeTextColor))

        // Styling is layered, with later checks overriding earlier ones: no id gives no
        // background, a null item or non-zero position gives the marked background, and isCurrent
        // wins over both; e.g. id set, position 3, not current ends marked.
        if (episode?.id == null) {
            holder.textView.setBackgroundResource(0)
        } else {
            holder.textView.setBackgroundResource(DrawableIds.episodeItemBackground)
        }

        if (null == episode || 0 != episode.position) {
            holder.textView.setTextColor(ContextCompat.getColor(context, MiscIds.episodeTextColor))
            holder.textView.setBackgroundResource(DrawableIds.episodeMarkedBackground)
        }

        if (null != episode && episode.isCurrent) {
            holder.textView.setTextColor(ContextCompat.getColor(context, MiscIds.episodeSelectedTextColor))
            holder.textView.setBackgroundResource(DrawableIds.episodeSelectedBackground)
        }

        holder.itemView.setOnClickListener { v: View? ->
            if (episodes!![position]?.id == null) {
                return@setOnClickListener
            }
            selectEpisode(position)
            listener?.onItemClick(position)
        }
    }

    /**
     * Keeps one backing list, clearing and refilling it, so null input leaves it empty rather than
     * null.
     */
    fun setEpisodes(episodes: List<EpisodeBean?>?) {
        if (this.episodes == null) {
            this.episodes = ArrayList<EpisodeBean?>()
        } else {
            this.episodes!!.clear()
        }
        if (episodes != null) {
            this.episodes!!.addAll(episodes)
        }
        notifyDataSetChanged()
    }

    class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById<TextView>(ViewIds.episodeTitle)
        }
    }
}
