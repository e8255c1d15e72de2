/*
 * Binds episode items to card views in a list, sizing each card so that two fit side by side
 * across the screen's shorter edge. A full bind in bindItem sets the width, the first landscape
 * image, the title, the formatted availability time, the name colour and an access badge. A
 * payload bind in bindItemPayload only refreshes the name colour. Both paths set the item's
 * isUpdate flag to false before touching the view. Every item uses one layout, while getItemType
 * gives each position its own type value.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LandBinding
import com.drabevel.phone.R.color as R_color
import com.drabevel.phone.R.drawable as R_drawable
import app.detail.DetailLayoutIds as LayoutIds
import app.resources.StringResIds
import app.res4.ColorIds
import app.state.BaseBindingAdapter
import app.util2.TimeFormatter
import app.util2.dp2px
import app.util2.getScreenHeight
import app.util2.getScreenWidth
import com.drabevel.module_detail.bean.EpisodeBean

class EpisodeCardAdapter(val context: Context)  : BaseBindingAdapter<EpisodeBean>(context, DiffCallbacks.getEpisodeCallback()) {
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.itemEpisodeCard
    }

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {

    }

    /**
     * Returns the position as the type, so no two positions share a type value. getLayoutId
     * ignores the type and always returns the same card layout.
     */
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
        (binding as LandBinding?)?.let {
            it.landView?.let {
                var lp = it.layoutParams
                var ctx = it.context
                    var screen_x = getScreenWidth(ctx)
                    var screen_y = getScreenHeight(ctx)
                    // The width is half of the shorter screen side after 50dp are taken off. On a
                    // 1080x2340 screen at density 3, dp2px gives 150, so each card is (1080 - 150)
                    // / 2 = 465 px. Using the shorter side keeps the width the same in either
                    // orientation.
                    var widthClane = (Math.min(screen_x, screen_y) - dp2px(ctx, 50F)) / 2
                    lp.width = widthClane
                    // Reassigning layoutParams is what makes the view lay itself out again with
                    // the changed width.
                    it.layoutParams = lp
                    // Only the first landscape image is loaded, and only when the list exists and
                    // is not empty. Otherwise loadImage is not called.
                    if (item != null && item?.images != null && item?.images?.mLandscape != null && item.images.mLandscape.size > 0) {
                       it.loadImage(item.images.mLandscape.get(0))
                    }
                    it.setTitle(item?.name)
                    // A missing enableAt falls back to 0 before formatting.
                    val timeStr = item?.enableAt ?: 0L
                    it.setSubtitle(TimeFormatter.formatSmartDate(timeStr))
                    if (item?.isCurrent == true) {
                        it.setNameColor(ColorIds.selectedNameColor)
                    } else {
                        it.setNameColor(ColorIds.normalNameColor)
                    }
                    // "login" and "vip" each show a badge with their own text, colour and
                    // background. Any other value, including a null access level, hides the badge.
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
        (binding as LandBinding?)?.let {
            it.landView?.let {
                // Sets the normal colour first and overrides it only for the current item, so a
                // payload bind can move the highlight from one row to another. The payload
                // contents are not read.
                it.setNameColor(ColorIds.normalNameColor)
                if (item?.isCurrent == true) {
                    it.setNameColor(ColorIds.selectedNameColor)
                }
            }
        }
    }


}
