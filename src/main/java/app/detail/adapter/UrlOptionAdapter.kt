/*
 * Binds video-resolution options into the same image-and-text row that the speed list uses.
 * ResolutionUtils first maps each option's height to a standard value. That value, together with
 * login state, selection and VIP state, decides the label text and whether a badge shows. The
 * label is built in a local variable across the branches and written once at the end.
 */
package app.detail.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractImageTextBinding
import app.pip.ResolutionUtils
import app.res4.ColorIds
import app.res4.StringIds
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.UrlOption
import app.account.AccountManager
import app.detail.DetailLayoutIds as Layouts
import com.drabevel.phone.R.drawable as Icons

class UrlOptionAdapter(context: Context) :
    BaseBindingAdapter<UrlOption>(context, DiffCallbacks.urlOptionCallback) {
    private val context: Context = context
    override fun getLayoutId(viewType: Int): Int {
        return Layouts.optionLayout
    }

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, option: UrlOption): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        urlOption: UrlOption,
        holder: RecyclerView.ViewHolder
    ) {
        val b = binding as AbstractImageTextBinding?
        urlOption?.let {
            // A custom value of -1 is handled as its own case in both branches below. Any other
            // value is printed as a height with a P suffix.
            val custom = ResolutionUtils.mapToStandardHeight(urlOption.height)
            if (urlOption.isSelected) b?.secondaryText?.setTextColor(context.resources.getColor(ColorIds.selectedColor))
            else b?.secondaryText?.setTextColor(context.resources.getColor(ColorIds.normalColor))
            var text: String = ""
            // Logged-in users see the -1 row as an auto option with no badge. A logged-in user's
            // row with any other height goes to the else branch, the same as for a logged-out
            // user.
            if (AccountManager.isLoggedIn() && custom == -1) {
                // When the selected auto row has a userRate, the label includes it. For example, a
                // userRate of 720 gives toLabel(-1) + "(720P)". Otherwise the auto-resolution
                // string is shown.
                text = if (urlOption.isSelected && ResolutionUtils.userRate != -1) {
                    ResolutionUtils.toLabel(custom) + "(" + ResolutionUtils.userRate + "P" + ")"
                } else {
                    context.resources.getString(StringIds.autoResolution)
                }
                b?.imageView?.setVisibility(View.GONE)
                b?.primaryText?.setVisibility(View.GONE)
            } else {
                // Logged-out users see the original URL's row (height -1) under its default label.
                text = if (custom == -1) context.resources.getString(StringIds.defaultResolutionLabel)
                else custom.toString() + "P"
                // 720P and 1080P carry a badge whose look depends on the VIP state
                if (custom == 720 || custom == 1080) {
                    // For example, a custom value of 1080 shows "1080P" with the badge, while 480
                    // shows "480P" and hides both badge views.
                    b?.imageView?.setVisibility(View.VISIBLE)
                    b?.primaryText?.setVisibility(View.VISIBLE)
                    b?.primaryText?.setText(context.resources.getString(StringIds.badgeText))
                    if (AccountManager.isVip()) {
                        b?.imageView?.setImageResource(Icons.vipIcon)
                        b?.primaryText?.setTextColor(context.resources.getColor(ColorIds.normalColor))
                    } else {
                        b?.imageView?.setImageResource(Icons.freeIcon)
                        b?.primaryText?.setTextColor(context.resources.getColor(ColorIds.selectedColor))
                    }
                } else {
                    // Hiding the badge views here and in the auto branch keeps recycled rows from
                    // showing a stale badge.
                    b?.imageView?.setVisibility(View.GONE)
                    b?.primaryText?.setVisibility(View.GONE)
                }
            }
            b?.secondaryText?.setText(text)

        }


    }


}
