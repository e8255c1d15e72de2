/*
 * Keeps a private copy of the series list without nulls, inflates one tile per series and binds
 * its poster and name. Each tile stores its SeriesBean in the view's tag. On a tap, it first calls
 * the page's click listener and then opens that series through NavigationRouter.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.NavigationRouter
import com.bumptech.glide.Glide
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesBean
import com.drabevel.phone.R

/** The series of a watch task, two a row: poster and name; a tap goes to the page's click listener and opens the series. */
class VideoTaskAdapter : RecyclerView.Adapter<VideoTaskAdapter.Holder>() {
    private val items = ArrayList<SeriesBean>()
    private var clickListener: View.OnClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.task_item_poster)
        val name: TextView = view.findViewById(R.id.task_item_name)
    }

    fun setData(list: List<SeriesBean?>) {
        items.clear()
        // Null entries are dropped, so positions follow the filtered list, not the one passed in.
        items.addAll(list.filterNotNull())
        notifyDataSetChanged()
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.ucenter_item_video_task, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val series = items[position]
        holder.name.text = series.mName
        // Only the first poster URL is loaded; with no images or no posters the model is null.
        Glide.with(holder.poster).load(series.mImages?.mPoster?.firstOrNull()).into(holder.poster)
        // The page's listener gets only the view, so the tag is how it finds which series was
        // tapped.
        holder.itemView.tag = series
        // A tile opens its series, whose playing counts for the task.
        holder.itemView.setOnClickListener {
            clickListener?.onClick(it)
            NavigationRouter.instance.jumpToPage(it.context, BaseTarget(mTargetType = "series", mTarget = InnerTarget(mRootId = series.mRootId, mSeriesId = series.mId)))
        }
    }

    override fun getItemCount(): Int = items.size
}
