/*
 * Shows each series sub-item as a single line of text, diffed by equals through
 * DiffCallbacks.seriesItemCallback.
 */
package app.original.list

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TextOnlyBinding
import app.state.BaseBindingAdapter
import com.drabevel.module_original.bean.OriginalSeriesListItemBean
import resources.ControlIds

/**
 * 剧集子列表，每项仅显示名称文本，无其他交互。
 */
class SeriesListAdapter(context: Context) :
    BaseBindingAdapter<OriginalSeriesListItemBean>(context, DiffCallbacks.seriesItemCallback) {

    override fun getLayoutId(viewType: Int): Int = ControlIds.seriesItemLayout

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {
        // 文本无交互
    }

    /**
     * Every position gets its own view type, though getLayoutId returns the same layout for all of
     * them.
     */
    override fun getItemType(position: Int, item: OriginalSeriesListItemBean): Int = position

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: OriginalSeriesListItemBean,
        holder: RecyclerView.ViewHolder
    ) {
        val textBinding = binding as TextOnlyBinding?
        if (item == null || textBinding == null) return
        textBinding.textView?.setText(item.seriesName)
    }
}
