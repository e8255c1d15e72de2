/*
 * Binds subtitle language rows as single text views. Each row shows mLang, and the selected
 * language gets a different color from the rest.
 */
package app.detail.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractTextBinding
import app.res4.ColorIds
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.SubTitleBean
import app.detail.DetailLayoutIds as Layouts

class SubTitleAdapter(context: Context) :
    BaseBindingAdapter<SubTitleBean>(context, DiffCallbacks.getSubTitleCallback()) {
    /**
     * The context is used only for resource lookups when choosing text colors.
     */
    private val context: Context = context
    override fun getLayoutId(viewType: Int): Int {
        return Layouts.subTitleLayout
    }

    override fun onBindingCreated(position: Int, binding: ViewDataBinding) {}

    override fun getItemType(position: Int, item: SubTitleBean): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: SubTitleBean,
        holder: RecyclerView.ViewHolder
    ) {
        val b = binding as AbstractTextBinding?
        item?.let {
            b?.textView?.setText(item.mLang)
            // The color is set in both branches, so a recycled row drops the previous language's
            // selected color.
            if (item.mIsSelected) b?.textView?.setTextColor(context.resources.getColor(ColorIds.selectedColor))
            else b?.textView?.setTextColor(context.resources.getColor(ColorIds.normalColor))
        }

    }


}
