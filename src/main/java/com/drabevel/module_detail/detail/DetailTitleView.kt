/*
 * Shows a series' title, score, category label and cast visibility on a detail screen, driven by
 * LiveData on an activity-scoped DetailViewModel. setupViews fetches the view model so that
 * dataBindingConfig can bind it, and afterInit then registers observers that call the private
 * setters. A category name resolves in two stages: updateCategoryName looks the id up in the
 * shared categoryMap, and on a miss it records the root id so the categories observer can fill the
 * map and retry. A resolved name is stored in coverImageUrl, which then supplies the button text.
 */
package com.drabevel.module_detail.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import app.detail.BR as BindingVariableIds
import app.detail.DetailLayoutIds as LayoutIds
import app.detail.viewmodel.DetailViewModel
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.state.BaseBindingView
import app.state.BindingConfig
import com.drabevel.common.bean.BaseTarget
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.bean.InnerTarget
import com.drabevel.common.bean.SeriesDetailBean
import app.databinding.DetailTitleBinding

class DetailTitleView(
    context: Context,
    attrs: AttributeSet
) : BaseBindingView(
    context,
    attrs
) {
    /**
     * dataBindingConfig reads this, so reading the config before setupViews has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mState: DetailViewModel
    /**
     * Stays null until afterInit, and every write uses a safe call, so a setter that runs earlier
     * changes nothing.
     */
    private var viewBinding: DetailTitleBinding? = null

    /**
     * A null score leaves the views as they were. Zero hides the divider (GONE) and the category
     * (INVISIBLE, which keeps its space). Any other value is printed through Double.toString, so a
     * score of 8 shows as "8.0".
     */
    private fun setScore(seriesDetail: SeriesDetailBean) {
        val score = seriesDetail.mSeries?.mScore
        if (score != null) {
            var scoreFloat = score.toDouble()
            if (scoreFloat == 0.0) {
                viewBinding?.divider?.visibility = View.GONE
                viewBinding?.category?.visibility = View.INVISIBLE
            } else {
                viewBinding?.divider?.visibility = View.VISIBLE
                viewBinding?.category?.visibility = View.VISIBLE
                viewBinding?.category?.text = scoreFloat.toString()
            }
        }
    }

    /**
     * A null name leaves the header untouched. Otherwise the header is shown and the name is
     * written into tagIcon.
     */
    private fun setTitleName(seriesDetail: SeriesDetailBean) {
        val seriesTitle = seriesDetail.mSeries?.mName
        if (seriesTitle != null) {
            viewBinding?.tagHeader?.visibility = View.VISIBLE
            viewBinding?.tagIcon?.text = seriesTitle
        }
    }

    /**
     * A null or empty name hides the button but keeps its space. Otherwise the button shows the
     * label that RootTemplateMapper.getType returns for that name.
     */
    private fun setTitleTipRootName(tipRootName: String?) {
        if (tipRootName.isNullOrEmpty()) {
            viewBinding?.button?.visibility = View.INVISIBLE
        } else {
            viewBinding?.button?.visibility = View.VISIBLE
            viewBinding?.button?.text = RootTemplateMapper.getType(tipRootName)
        }
    }

    override val dataBindingConfig: BindingConfig
        get() {
        // Each read builds a new config with a new ActionHandler bound as the layout's presenter
        // variable.
        return BindingConfig(LayoutIds.detailLayoutViewDetailTitle, BindingVariableIds.viewModel, mState)
            .addExtraBinding(BindingVariableIds.presenter, ActionHandler())
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

   override fun afterInit() {
        super.afterInit()
        // The viewBinding must be assigned before any observer fires, since every setter writes
        // through it.
        viewBinding = binding as DetailTitleBinding
       // The first category id is copied into summary only while summary is empty, so a later
       // emission does not replace an id that is already set.
       mState.seriesDetail.observe(mActivity, Observer<SeriesDetailBean> { seriesDetail->
           // 剧集标题名称
           setTitleName(seriesDetail)

           // 剧集评分
           setScore(seriesDetail)

           //类目名称
           if (mState.summary.value.isNullOrEmpty()) {
               seriesDetail.mSeries?.let { bean->
                   if (!bean.mCategoryId.isNullOrEmpty()){
                       mState.summary.value = bean.mCategoryId!![0]
                   }
               }
           }
           // 原创类型按 rootId 查询类目名称
           val mRootId = seriesDetail.mSeries?.mRootId
           // Only "original" series take their label from a category lookup; the videoUrl observer
           // below skips that case, so the two paths do not both write the button.
           if (RootTemplateMapper.getValue(mRootId) == "original") {
               updateCategoryName(
                   mRootId,
                   mState.summary.value
               )
           }
       })
        mState.videoUrl.observe(mActivity, Observer<String> {
            tipRootName->
            // 剧集类型名称
            if (RootTemplateMapper.getValue(mState.videoUrl.value) != "original") {
                setTitleTipRootName(tipRootName)
            }
        })
        //隐藏演员表   变成状态的影片类型
        mState.seriesTitle.observe(mActivity,Observer<String> { type->
            updateVisibility(type)
        })
        //设置领域标签

        mState.categoryListModel.categoriesLiveData.observe(this,Observer<List<CategoryBean>> {
            // Acts only after updateCategoryName has stored a rootId on a failed lookup.
            categorices->
            if (!mState.categoryListModel.rootId.isNullOrEmpty()) {
                val map = LinkedHashMap<String, List<CategoryBean?>?>()
                map[mState.categoryListModel.rootId!!] = categorices
                // This replaces the whole shared map with a single entry, so it then holds only
                // this root's categories; the getValue right after reads back that same map.
                mSharedViewModel.categoryMap.setValue(map)
                val categoryNameMap = mSharedViewModel.categoryMap.getValue()
                categoryNameMap?.get(mState.categoryListModel.rootId)?.forEach { categoryBean ->
                    if (categoryBean?.mId == mState.summary.value) {
                        mState.coverImageUrl.value = categoryBean?.mName
                    }
                }
                // If no category id matches summary, the label stays hidden.
                if (mState.coverImageUrl.value.isNullOrEmpty()) {
                    viewBinding?.button?.visibility = View.INVISIBLE
                } else {
                    viewBinding?.button?.visibility = View.VISIBLE
                    viewBinding?.button?.text = mState.coverImageUrl.value
                }
            }
        })

    }

    fun updateCategoryName(categoryKey: String?, categoryName: String?) {
        // Either value missing hides the label and ends the lookup.
        if (categoryKey.isNullOrEmpty() || categoryName.isNullOrEmpty()) {
            viewBinding?.button?.visibility = View.INVISIBLE
            return
        }
        val categoryNameMap = mSharedViewModel.categoryMap.getValue()
        // The loop runs to the end, so when several entries share the id, the last one's name is
        // kept.
        categoryNameMap?.get(categoryKey)?.forEach { categoryBean ->
            if (categoryBean?.mId == categoryName) {
                mState.coverImageUrl.value = categoryBean?.mName
            }
        }
        // 名称未找到时记录类目，等待类目列表加载后再显示
        if (mState.coverImageUrl.value.isNullOrEmpty()) {
            // The button is left as it is; the categories observer shows the name once this root's
            // list arrives.
            mState.categoryListModel.rootId = categoryKey
        } else {
            viewBinding?.button?.visibility = View.VISIBLE
            viewBinding?.button?.text = mState.coverImageUrl.value
        }
    }

    /**
     * 根据类型，更新布局显示（演员）
     * @param type
     */
    fun updateVisibility(type: String?) {
        // Only these two exact types show the cast view; null or any other type removes it from
        // the layout.
        if (type == "original" || type == "variety") {
            viewBinding?.desc?.visibility = View.VISIBLE
        } else {
            viewBinding?.desc?.visibility = View.GONE
        }
    }

    /**
     * Bound as the layout's presenter, so its methods run from click bindings.
     */
    inner class ActionHandler {
        fun openDetail() {
            mState.commentCount.value = 4
            // The route carries videoUrl and the summary category id, wrapped in a BaseTarget
            // where only the inner target and the "category" type are set.
            val target = InnerTarget(
                mState.videoUrl.value,
                mState.summary.value
            )
            val router = BaseTarget(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                target,
                "category"
            )
            NavigationRouter.jumpToPage(context, router)
        }

        fun addFavorite() {
            // Only sets hasNext to true; whatever observes hasNext does the rest.
            mState.hasNext.value = true
        }
    }

    companion object
}
