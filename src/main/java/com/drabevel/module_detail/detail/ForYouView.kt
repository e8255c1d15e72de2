/*
 * Shows a two-column grid of recommended series and opens the one the user taps. afterInit wires
 * the RecyclerView and SeriesAdapter, then observes the shared DetailViewModel's forYouModel.
 * hasData shows or removes the whole view, and recommendList feeds the adapter. A tap hides this
 * view and routes to the series through NavigationRouter. Before that, it finishes the host
 * activity when the series' root maps to shorts.
 */
package com.drabevel.module_detail.detail

import app.detail.DetailLayoutIds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import widget.GridSpacingDecoration
import app.databinding.RecyclerListBinding
import app.detail.adapter.SeriesAdapter
import app.detail.viewmodel.DetailViewModel
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.detail.BR
import app.detail.BR as BindingVariableIds
import app.state.BaseBindingAdapter
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesBean

class ForYouView(context: Context, attrs : AttributeSet):
    BaseBindingView(context,attrs) {
    private lateinit var mState: DetailViewModel

    private var viewBinding: RecyclerListBinding? = null

    private var adapter: SeriesAdapter? = null

    override val dataBindingConfig: BindingConfig
        get() {
        return BindingConfig(DetailLayoutIds.detailLayoutViewForyou, BindingVariableIds.viewModel, mState)
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as RecyclerListBinding?
        setupRecyclerView()

        // Observers follow mActivity's lifecycle. They are registered after setupRecyclerView, so
        // adapter is already set when any recommendList value arrives; with a null adapter, the
        // list would be dropped.
        mState.forYouModel.hasData.observe(mActivity) { visible ->
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The list is copied into a new mutable list before submitting. A null list submits null.
        mState.forYouModel.recommendList.observe(mActivity) { seriesList ->
            adapter?.submitList(seriesList?.toMutableList())
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 2)

        viewBinding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    2
                )
            )
        }
        // adapter is created even when recyclerView is null, so later list submissions still reach
        // it.
        adapter = createAdapter()
        viewBinding?.recyclerView?.adapter = adapter
    }

    fun createAdapter(): SeriesAdapter {
        val seriesAdapter = SeriesAdapter(context)
        seriesAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<SeriesBean> {
            override fun onItemClick(itemView: Int, item: SeriesBean, position: Int) {
                item?.let { episode ->
                    val rootId = RootTemplateMapper.getValue(episode.mRootId)
                    // Finishing the host activity does not return early. The view is still hidden
                    // and navigation still happens below.
                    if(rootId == "shorts"){
                        mActivity.finish()
                    }
                    visibility = GONE

                    // Takes the first category id, or null when mCategoryId is null or empty. That
                    // null becomes an empty string in InnerTarget.
                    val categoryId = episode.mCategoryId?.takeIf { it.isNotEmpty() }?.let { it[0] }

                    val innerTarget = InnerTarget(
                        mRootId = episode.mRootId,
                        mCategoryId = categoryId.orEmpty(),
                        mSeriesId = episode.mId
                    )

                    val target = BaseTarget(mTargetType = "series", mTarget = innerTarget)
                    NavigationRouter.jumpToPage(seriesAdapter.context, target)
                }
            }
        })
        return seriesAdapter
    }
}
