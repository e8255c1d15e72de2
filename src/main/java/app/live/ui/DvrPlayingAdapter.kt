/*
 * Binds DVR entries into list rows that can mark the current entry as playing. A row is
 * highlighted, its time text hidden and the indicator animated only when the entry is current and
 * setShowIndicator(true) has been called. Every other row stops the indicator, so a recycled view
 * does not keep animating. The flag is read only during binding, so a change affects only rows
 * bound afterwards.
 */
package app.live.ui

import com.drabevel.phone.R
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LivePlayingBinding
import app.state.BaseBindingAdapter
import app.util2.TimeFormatter
import com.drabevel.module_live.bean.DVRBean

class DvrPlayingAdapter(private val context: Context) : BaseBindingAdapter<DVRBean>(context, LiveDiffCallbacks.getDvrDiffCallback()) {
    private var showIndicator = false

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, item: DVRBean): Int = position

    override fun getLayoutId(position: Int): Int = R.layout.live_layout_dvr_item

    fun setShowIndicator(showIndicator: Boolean) {
        this.showIndicator = showIndicator
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: DVRBean,
        holder: RecyclerView.ViewHolder,
    ) {
        binding as LivePlayingBinding?
        item?.isUpdate = false
        item?.let {
            binding?.titleView?.text = it.name
            // Both conditions are required: a current entry with showIndicator false is drawn like
            // any other row.
            if (it.isCurrent && showIndicator) {
                binding?.titleView?.setTextColor(context.resources.getColor(R.color.theme_text))
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.timeText?.visibility = View.GONE
                binding?.playingIndicator?.startAnimation()
            } else {
                binding?.titleView?.setTextColor(context.resources.getColor(R.color.menu_text_face_normal_color))
                binding?.contentLayout?.visibility = View.GONE
                binding?.timeText?.visibility = View.VISIBLE
                binding?.playingIndicator?.stopAnimation()
            }
            // statusText gets the start time whichever branch ran.
            binding?.statusText?.text = TimeFormatter.formatHourMinute(it.startAt)
        }
    }
}
