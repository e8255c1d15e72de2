/*
 * Binds live channels into pop-up card rows: the name as title, the first landscape image loaded
 * into the icon with a default drawable, and the current channel highlighted. For the current
 * channel, setShowIndicator decides the subtitle, and every other channel hides it. As in the
 * other live adapters, binding clears isUpdate, which works with the shared live diff callback.
 */
package app.live.ui

import com.drabevel.phone.R
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardTextBinding
import app.state.BaseBindingAdapter
import app.util2.ImageLoader
import com.drabevel.module_live.bean.Live

class LiveCardAdapter(private val context: Context) : BaseBindingAdapter<Live>(context, LiveDiffCallbacks.getLiveDiffCallback()) {
    private var showIndicator = false

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, item: Live): Int = position

    override fun getLayoutId(position: Int): Int = R.layout.live_layout_channel_pop_item

    fun setShowIndicator(showIndicator: Boolean) {
        this.showIndicator = showIndicator
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: Live,
        holder: RecyclerView.ViewHolder,
    ) {
        binding as CardTextBinding?
        item?.isUpdate = false
        item?.let {
            binding?.titleText?.text = it.name
            // Only the first landscape image is used; a null images object or an empty list skips
            // loading, and this method then leaves the icon untouched.
            if (!it.images?.mLandscape.isNullOrEmpty()) {
                it.images?.mLandscape?.get(0)?.let { path ->
                    ImageLoader.postLoadImage(path, R.drawable.default_img, binding?.icon)
                }
            }
            when (it.isCurrent) {
                true -> {
                    binding?.titleText?.setTextColor(context.resources.getColor(R.color.theme_text))
                    // The sense is inverted here: a current channel with showIndicator true gets
                    // GONE, and a current channel with false gets VISIBLE.
                    if (showIndicator) {
                        binding?.subtitleText?.visibility = View.GONE
                    } else {
                        binding?.subtitleText?.visibility = View.VISIBLE
                    }
                }

                false -> {
                    binding?.titleText?.setTextColor(context.resources.getColor(R.color.field_text_face_color))
                    binding?.subtitleText?.visibility = View.GONE
                }
            }
        }
    }
}
