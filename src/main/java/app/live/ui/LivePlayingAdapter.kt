/*
 * Binds live channels into rows showing the channel name, the first landscape image and, for the
 * current channel, a playing indicator. Its showIndicator flag runs the opposite way from
 * DvrPlayingAdapter: the current channel hides the duration and animates the indicator only while
 * the flag is false. Clearing isUpdate on bind keeps rows out of later diffs under the shared live
 * diff callback. Missing landscape images skip loading, as in LiveCardAdapter.
 */
package app.live.ui

import com.drabevel.phone.R
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LiveIndicatorBinding
import app.state.BaseBindingAdapter
import app.util2.ImageLoader
import com.drabevel.module_live.bean.Live

class LivePlayingAdapter(private val context: Context) : BaseBindingAdapter<Live>(context, LiveDiffCallbacks.getLiveDiffCallback()) {
    private var showIndicator = false

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    /**
     * The position itself is returned as the item type, so every row reports a distinct type.
     */
    override fun getItemType(position: Int, item: Live): Int = position

    override fun getLayoutId(position: Int): Int = R.layout.live_layout_channel_item

    fun setShowIndicator(showIndicator: Boolean) {
        this.showIndicator = showIndicator
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: Live,
        holder: RecyclerView.ViewHolder,
    ) {
        // The cast narrows binding for the lines below; null passes, and any other binding class
        // throws ClassCastException.
        binding as LiveIndicatorBinding?
        item?.isUpdate = false
        item?.let {
            binding?.titleView?.text = it.name
            if (!it.images?.mLandscape.isNullOrEmpty()) {
                it.images?.mLandscape?.get(0)?.let { path ->
                    ImageLoader.postLoadImage(path, R.drawable.default_img, binding?.icon)
                }
            }
            when (it.isCurrent) {
                true -> {
                    binding?.titleView?.setTextColor(context.resources.getColor(R.color.theme_text))
                    // When showIndicator is true, the current channel keeps its highlight color
                    // but shows the duration. The indicator animation is neither started nor
                    // stopped, so it stays in whatever state the row already had.
                    if (!showIndicator) {
                        binding?.durationView?.visibility = View.GONE
                        binding?.contentLayout?.visibility = View.VISIBLE
                        binding?.playingIndicator?.startAnimation()
                    } else {
                        binding?.contentLayout?.visibility = View.GONE
                        binding?.durationView?.visibility = View.VISIBLE
                    }
                }

                // Non-current rows stop the indicator, so a recycled view that last held the
                // current channel stops animating.
                false -> {
                    binding?.titleView?.setTextColor(context.resources.getColor(R.color.menu_text_face_normal_color))
                    binding?.contentLayout?.visibility = View.GONE
                    binding?.durationView?.visibility = View.VISIBLE
                    binding?.playingIndicator?.stopAnimation()
                }
            }
        }
    }
}
