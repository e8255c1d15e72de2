/*
 * Renders each category group as a row with a title, an optional divider and a nested four-column
 * grid of its series. Each bind builds a fresh SeriesListAdapter and fills it from the group's
 * seriesList. A tap on a series builds a series BaseTarget from the series ids and the row's
 * categoryId, routes to it through NavigationRouter, and then informs the optional
 * OnSeriesSelectedListener.
 */
package com.drabevel.module_original.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.SeriesListBinding
import app.intent.NavigationRouter
import app.original.list.DiffCallbacks
import app.original.list.SeriesListAdapter
import app.state.BaseBindingAdapter
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.module_original.bean.OriginalSeriesList
import com.drabevel.module_original.bean.OriginalSeriesListItemBean
import resources.ControlIds

class PopSeriesGroupAdapter : BaseBindingAdapter<OriginalSeriesList> {
    private val context: Context
    private var seriesClickListener: OnSeriesSelectedListener? = null

    constructor(context: Context) : super(context, DiffCallbacks.seriesCallback) {
        this.context = context
    }

    override fun getLayoutId(viewType: Int): Int {
        return ControlIds.popSeriesGroupItem
    }

    override fun onBindingCreated(viewType: Int, binding: ViewDataBinding) {
        // ignore
    }

    /**
     * Returning the position gives every row its own view type.
     */
    override fun getItemType(position: Int, item: OriginalSeriesList): Int {
        return position
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        item: OriginalSeriesList,
        holder: RecyclerView.ViewHolder
    ) {
        // A null binding turns every view update below into a no-op through the safe calls.
        val seriesBinding = binding as SeriesListBinding?
        seriesBinding?.emptyText?.text = item?.categoryName
        // 专辑分类id
        var categoryId: String? = null
        if (item != null) {
            categoryId = item.categoryId
        }
        if (item != null) {
            // 分类下的专辑列表适配器
            val adapter = SeriesListAdapter(context)
            // 是否显示列表底部分割线
            if (item.isLast) {
                seriesBinding?.dividerView?.visibility = View.VISIBLE
            } else {
                seriesBinding?.dividerView?.visibility = View.GONE
            }
            // 绑定适配器
            val recyclerView = seriesBinding?.recyclerView
            recyclerView?.setAdapter(adapter)
            // The grid has four columns with vertical scrolling switched off, so the nested list
            // never scrolls on its own.
            recyclerView?.setLayoutManager(object : GridLayoutManager(context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            // 绑定数据
            adapter.submitList(item.seriesList?.toMutableList())
            // 专辑点击事件
            adapter.setOnItemClickListener(SeriesItemClickListener(categoryId, this))
        }
    }

    /**
     * Holds the row's categoryId and the outer adapter, whose context and listener it reads at tap
     * time.
     */
    private class SeriesItemClickListener constructor(
        private val mCategoryId: String?,
        private val adapter: PopSeriesGroupAdapter
    ) : BaseBindingAdapter.OnItemClickListener<OriginalSeriesListItemBean> {
        /**
         * Navigates first, using the tapped series and the held category, and then notifies the
         * selection listener if one is set. The position and value arguments are not used.
         */
        override fun onItemClick(position: Int, bean: OriginalSeriesListItemBean, value: Int) {
            // 构造跳转模型
            val innerTarget = InnerTarget(
                mRootId = bean?.rootId,
                mCategoryId = mCategoryId,
                mSeriesId = bean?.seriesId
            )
            val baseTarget = BaseTarget(mTarget = innerTarget, mTargetType = "series")
            // 路由跳转
            NavigationRouter.instance.jumpToPage(adapter.context, baseTarget)
            // 通知选中事件
            adapter.seriesClickListener?.onSeriesSelected()
        }
    }

    /**
     * Null clears the listener, so taps still navigate but no selection is reported.
     */
    fun setSeriesClickListener(seriesClickListener: OnSeriesSelectedListener?) {
        this.seriesClickListener = seriesClickListener
    }

    interface OnSeriesSelectedListener {
        fun onSeriesSelected()
    }
}
