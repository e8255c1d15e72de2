/*
 * Binds series rows into a landscape card view. Each card shows the first landscape image, the
 * name and the score of its SeriesBean. Items are diffed by SeriesDiffCallback, so a series whose
 * equality changes is replaced rather than rebound.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractLandBinding
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.SeriesBean
import app.detail.DetailLayoutIds as Layouts

class SeriesAdapter (context: Context) :
    BaseBindingAdapter<SeriesBean>(context, DiffCallbacks.getSeriesCallback()) {
    val context: Context = context

    override fun getLayoutId(viewType: Int): Int {
        return Layouts.seriesLayout
    }

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, item: SeriesBean): Int {
        return position
    }


    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: SeriesBean,
        holder: RecyclerView.ViewHolder
    ) {
        val b = binding as AbstractLandBinding?
        b?.let {
            b.landView?.let { landView ->
                item?.let {
                    // The image loads only when mImages and mLandscape exist and the list has at
                    // least one entry. An empty list skips loadImage completely.
                    item.mImages?.let { images ->
                        images.mLandscape?.let { landscape ->
                            if (landscape.isNotEmpty()) {
                                landView.loadImage(item.mImages?.mLandscape?.get(0))
                            }

                        }
                    }
                }
                // The title, name and score are set outside the image checks, so they are applied
                // even when no image is loaded.
                landView.setTitleVisible(true)
                landView.setTitle(item?.mName)
                landView.setTitleAndScore(null, item?.mScore)

            }
        }
    }
}
