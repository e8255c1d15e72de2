package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractLandCardBinding
import com.drabevel.phone.R.color as ColorRes
import com.drabevel.phone.R.drawable as DrawableRes
import app.detail.DetailLayoutIds as LayoutIds
import app.resources.StringResIds
import app.res4.IntegerIds
import app.state.BaseBindingAdapter
import app.util2.TimeFormatter
import com.drabevel.module_detail.bean.EpisodeBean

/**
 * Same binding as the card adapter without resizing the view, so the layout keeps its own width.
 */
class EpisodeTextAdapter(val context: Context)  : BaseBindingAdapter<EpisodeBean>(context, DiffCallbacks.getEpisodeCallback()) {
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.itemEpisodeText
    }

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {

    }

    /**
     * Each position is its own view type, so holders are not shared between rows.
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
        (binding as AbstractLandCardBinding?)?.let {
            it.landView?.let {

                // Without a landscape image the view keeps what it showed before.
                if (item != null && item?.images != null && item?.images.getLandscape() != null && item?.images.getLandscape().size > 0) {
                   it.setImageUrl(item?.images.getLandscape()?.get(0))
                }
                it.setShowMask(true)
                it.setTitle(item?.name)
                it.setStyle(2)
                it.setShowPlay(true)
                val timeStr = item?.enableAt ?: 0L
                it.setDuration(TimeFormatter.formatSmartDate(timeStr))
                if (item?.isCurrent == true) {
                    it.setNameColor(IntegerIds.selectedNameColor)
                } else {
                    it.setNameColor(IntegerIds.normalNameColor)
                }
                // Only "login" and "vip" show a badge; anything else resets the status for
                // recycled rows.
                when (item?.playAuth?.watchLevel) {
                    "login" -> it.showStatus(
                        isShowUi = true,
                        text = it.getResources().getString(StringResIds.loginStatus),
                        textColor = IntegerIds.loginTextColor,
                        bgDrawable = DrawableRes.loginStatusBg
                    )

                    "vip" -> it.showStatus(
                        isShowUi = true,
                        text = it.getResources().getString(StringResIds.vipStatus),
                        textColor = ColorRes.vipTextColor,
                        bgDrawable = DrawableRes.vipStatusBg
                    )

                    else -> {
                        it.resetStatus(false)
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
                // Normal color first, then selected if current, so stale highlights clear on
                // payload updates.
                it.setNameColor(IntegerIds.normalNameColor)
                if (item?.isCurrent == true) {
                    it.setNameColor(IntegerIds.selectedNameColor)
                }
            }
        }
    }


}
