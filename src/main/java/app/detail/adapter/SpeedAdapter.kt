/*
 * Binds playback-speed choices into an image-and-text row. The label comes from showStr, and its
 * color marks the selected speed. Speeds of 1.5, 1.75 and 2 also get a badge whose icon and color
 * follow the account's VIP state. Every view write goes through a nullable binding field, so a
 * missing view is skipped.
 */
package app.detail.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractImageTextBinding
import app.res4.ColorIds
import app.res4.StringIds
import app.state.BaseBindingAdapter
import com.drabevel.module_detail.bean.SpeedBean
import app.account.AccountManager
import app.detail.DetailLayoutIds as Layouts
import com.drabevel.phone.R.drawable as Icons

class SpeedAdapter(context: Context) :
    BaseBindingAdapter<SpeedBean>(context, DiffCallbacks.getSpeedCallback()) {
    private val context: Context = context
    override fun getLayoutId(viewType: Int): Int {
        return Layouts.optionLayout
    }

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, item: SpeedBean): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: SpeedBean,
        holder: RecyclerView.ViewHolder
    ) {
        val b = binding as AbstractImageTextBinding?
        item?.let {
            b?.secondaryText?.setText(item.showStr)
            // Both branches set a color, so a recycled row never keeps the previous item's
            // selection color.
            if (item.isSelected) b?.secondaryText?.setTextColor(this.context.resources.getColor(ColorIds.selectedColor))
            else b?.secondaryText?.setTextColor(this.context.resources.getColor(ColorIds.normalColor))
            // Faster speeds carry a badge whose look depends on the VIP state
            if (item.speed == 2f || item.speed == 1.75f || item.speed == 1.5f) {
                // Exact float comparison works here because 1.5, 1.75 and 2 are exactly
                // representable. A speed such as 1.25 falls to the else branch and hides the
                // badge.
                b?.imageView?.setVisibility(View.VISIBLE)
                b?.primaryText?.setVisibility(View.VISIBLE)
                b?.primaryText?.setText(context.resources.getString(StringIds.badgeText))
                // VIP accounts see vipIcon with the normal color. Everyone else sees freeIcon with
                // the selected color.
                if (AccountManager.isVip()) {
                    b?.imageView?.setImageResource(Icons.vipIcon)
                    b?.primaryText?.setTextColor(context.resources.getColor(ColorIds.normalColor))
                } else {
                    b?.imageView?.setImageResource(Icons.freeIcon)
                    b?.primaryText?.setTextColor(context.resources.getColor(ColorIds.selectedColor))
                }
            } else {
                // Both views must be hidden because a recycled row may still show a badge from an
                // earlier speed.
                b?.imageView?.setVisibility(View.GONE)
                b?.primaryText?.setVisibility(View.GONE)
            }
        }
    }


}
