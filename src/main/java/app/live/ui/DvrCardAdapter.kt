/*
 * Binds each DVR entry into a pop-up list row: the name goes in the first text and the start time,
 * formatted as hour and minute, goes in the third. The current entry is recolored and its second
 * text is shown. Rows use the shared DVR diff callback, which treats contents as unchanged once
 * isUpdate is false, so clearing that flag while binding is what keeps the row out of later diffs.
 */
package app.live.ui

import com.drabevel.phone.R
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextTripleBinding
import app.state.BaseBindingAdapter
import app.util2.TimeFormatter
import com.drabevel.module_live.bean.DVRBean

class DvrCardAdapter(private val context: Context) : BaseBindingAdapter<DVRBean>(context, LiveDiffCallbacks.getDvrDiffCallback()) {

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    /**
     * The position itself is returned as the item type, so every row reports a distinct type.
     */
    override fun getItemType(position: Int, item: DVRBean): Int = position

    override fun getLayoutId(position: Int): Int = R.layout.live_layout_dvr_pop_item

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: DVRBean,
        holder: RecyclerView.ViewHolder,
    ) {
        // The cast narrows binding for the lines below; null passes, and a binding of another
        // class throws ClassCastException.
        binding as TextTripleBinding?
        item?.isUpdate = false
        item?.let {
            binding?.firstText?.text = it.name
            when (it.isCurrent) {
                true -> {
                    binding?.firstText?.setTextColor(context.resources.getColor(R.color.theme_text))
                    binding?.secondText?.visibility = View.VISIBLE
                }
                false -> {
                    binding?.firstText?.setTextColor(context.resources.getColor(R.color.field_text_face_color))
                    binding?.secondText?.visibility = View.GONE
                }
            }
            binding?.thirdText?.text = TimeFormatter.formatHourMinute(it.startAt)
        }
    }
}
