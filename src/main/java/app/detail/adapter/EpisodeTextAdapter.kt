/*
 * Binds episode items to landscape card views in a list. A full bind fills in the image, the
 * title, the formatted availability time, the name colour and an access badge. Unlike the card
 * adapter, it leaves the view's size as the layout defines it. A payload bind only recomputes the
 * name colour, and both paths set the item's isUpdate flag to false first. Every position gets its
 * own type value, while the layout id is fixed.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractLandCardBinding
import com.drabevel.phone.R.color as R_color
import com.drabevel.phone.R.drawable as R_drawable
import app.detail.DetailLayoutIds as LayoutIds
import app.resources.StringResIds
import app.res4.ColorIds
import app.state.BaseBindingAdapter
import app.util2.TimeFormatter
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodeTextAdapter(val context: Context)  : BaseBindingAdapter<EpisodeBean>(context, DiffCallbacks.getEpisodeCallback()) {
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.itemEpisodeText
    }

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {

    }

    override fun getItemType(position: Int, item: EpisodeBean): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder
    ) {
        item?.let {
            it.isUpdate = false
        }
        (binding as AbstractLandCardBinding?)?.let {
            it.landView?.let {

                // The first landscape image is loaded only when the image list is present and
                // holds at least one entry. An empty or missing list skips loadImage.
                if (item != null && item?.images != null && item?.images?.mLandscape != null && item.images.mLandscape.size > 0) {
                   it.loadImage(item.images.mLandscape.get(0))
                }
                it.setTitle(item?.name)
                // A null enableAt is formatted as 0.
                val timeStr = item?.enableAt ?: 0L
                it.setSubtitle(TimeFormatter.formatSmartDate(timeStr))
                if (item?.isCurrent == true) {
                    it.setNameColor(ColorIds.selectedNameColor)
                } else {
                    it.setNameColor(ColorIds.normalNameColor)
                }
                // The badge follows the access level. "login" and "vip" each get their own string,
                // text colour and background drawable, and any other value, null included, hides
                // the badge.
                when (item?.playAuth?.watchLevel) {
                    "login" -> it.setBadge(
                            visible = true,
                            text = it.getResources().getString(StringResIds.loginStatus),
                            textColorRes = ColorIds.loginTextColor,
                            backgroundRes = R_drawable.loginStatusBg
                        )

                    "vip" -> it.setBadge(
                            visible = true,
                            text = it.getResources().getString(StringResIds.vipStatus),
                            textColorRes = R_color.vipTextColor,
                            backgroundRes = R_drawable.vipStatusBg
                        )

                    else -> {
                        it.setBadge(false)
                    }
                }
            }

    }
    }

    override fun bindItemPayload(
        position: Int,
        binding: ViewDataBinding?,
        item: EpisodeBean,
        holder: RecyclerView.ViewHolder?,
        payloads: MutableList<Any>
    ) {
        item?.let {
            it.isUpdate = false
        }
        (binding as AbstractLandCardBinding?)?.let {
            it.landView?.let {
                // Resetting to the normal colour before the current-item check means a row that
                // stops being current loses its highlight on this partial bind. The payloads
                // themselves are not inspected.
                it.setNameColor(ColorIds.normalNameColor)
                if (item?.isCurrent == true) {
                    it.setNameColor(ColorIds.selectedNameColor)
                }
            }
        }
    }


}
