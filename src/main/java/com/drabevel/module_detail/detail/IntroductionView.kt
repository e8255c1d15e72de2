/*
 * Shows a series' title, description, category button, credit rows and an ad slot, all driven by
 * LiveData on the activity-scoped DetailViewModel. afterInit wires the observers: seriesDetail
 * fills the title and description and may pick a category, episodeList rebuilds the credit rows,
 * and videoUrl and categoriesLiveData set the button. Ad state flows through rankPosition:
 * isPlaying writes 2 or 1, show writes 0, hide writes 2, and the rankPosition observer shows,
 * refreshes or hides the ad view. setupViews must run before dataBindingConfig or afterInit,
 * because both read the lateinit mState. show and hide slide the view along Y over 200 ms and do
 * nothing while a slide is running.
 */
package com.drabevel.module_detail.detail

import app.zalrirex.ZalriRex
import ads2.AdDisplayManager
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.state.BaseBindingView
import app.state.BindingConfig
import app.res4.ColorIds
import app.databinding.IntroductionBinding
import com.drabevel.common.bean.CategoryBean
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.module_detail.bean.EpisodeListBean
import com.drabevel.phone.R.array as R_array
import app.detail.BR as BindingVariableIds
import app.detail.DetailLayoutIds as Layouts
import app.intent.RootTemplateMapper
import app.util2.HtmlTextFormatter
import app.util2.ScreenUtils
import app.util2.TimeFormatter
import android.text.TextUtils.join
import app.detail.viewmodel.DetailViewModel

/**
 * 剧集简介视图，显示/隐藏时沿 Y 轴平移
 */
class IntroductionView(context: Context, attrs: AttributeSet) :
    BaseBindingView(context, attrs) {
    /**
     * Assigned in setupViews; any read before that throws because the property is lateinit.
     */
    private lateinit var mState: DetailViewModel
    /**
     * Holds the last slide animation so that show and hide can refuse to start a second one while
     * it runs.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Set in afterInit from the base binding; it stays null until then, which is why every use
     * goes through safe calls.
     */
    private var viewBinding: IntroductionBinding? = null
    override val dataBindingConfig: BindingConfig
        get() {
        // Binds the layout with mState as viewModel and a fresh HideAction as presenter.
        return BindingConfig(Layouts.introductionView, BindingVariableIds.viewModel, mState)
            .addExtraBinding(
                BindingVariableIds.presenter,
                HideAction()
            )
    }

    /**
     * Exposed to the layout as presenter; resetFlag clears hasNext.
     */
    inner class HideAction {
        fun resetFlag() {
            mState.hasNext.value = false
        }
    }

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun afterInit() {
        viewBinding = binding as IntroductionBinding?
        mState.videoUrl.observe(mActivity) {
            //不是原创，才赋值给tip
            if (RootTemplateMapper.getValue(mState.videoUrl.value) != "original") {
                setTitleTipRootName(it as String?)
            }
        }
        // Runs when categories for the current root arrive, and only if rootId is set.
        mState.categoryListModel.categoriesLiveData.observe(this) {
            if (!mState.categoryListModel.rootId.isNullOrEmpty()) {
                val listCategory: MutableMap<String, List<CategoryBean>> =
                    LinkedHashMap()
                listCategory[mState.categoryListModel.rootId!!] = it
                // Assigning a new map replaces the whole shared map, so categories cached for
                // other roots are dropped.
                mSharedViewModel.categoryMap.value = listCategory

                val categoryList =
                    mSharedViewModel.categoryMap.value
                // Finds the category whose id equals summary; if several match, the last one's
                // template wins, and if none matches, categoryId keeps its earlier value.
                for (model in categoryList?.get(
                    mState.categoryListModel.rootId
                ) ?: emptyList()) {
                    if (model?.mId == mState.summary.value) {
                        mState.categoryId.value = model?.mTemplate
                    }
                }

                // A non-empty template shows the button with that text; otherwise the button is
                // made invisible but keeps its space.
                if (!mState.categoryId.value.isNullOrEmpty()) {
                    viewBinding?.button?.visibility = VISIBLE
                    viewBinding?.button?.text = mState.categoryId.value
                } else {
                    viewBinding?.button?.visibility = INVISIBLE
                }
            }
        }

        mState.seriesDetail.observe(mActivity) {
            setTitleName(it)
            setIntroduction(it)
            // The first category id of the series becomes the default only when summary is still
            // empty; an empty id list leaves it unset.
            if (mState.summary.value.isNullOrEmpty()) {
                it.mSeries?.mCategoryId?.apply {
                    if (this.isNotEmpty()) mState.summary.value = this[0]
                }
            }
            // For original roots, selectCategory may call loadCategories, and the result then
            // comes back through the categories observer above.
            if (RootTemplateMapper.getValue(it.mSeries?.mRootId) == "original") {
                selectCategory(it.mSeries?.mRootId, mState.summary.value)
            }
        }
        // If episodes arrive before seriesDetail, no rows are built here, and the seriesDetail
        // observer does not build them either.
        mState.episodeList.observe(mActivity) { episode ->
            mState.seriesDetail.value?.let {
                updateDetails(it, episode)
            }
        }
        // Playing maps to 2, which hides the ad; not playing maps to 1, which refreshes it.
        mState.isPlaying.observe(mActivity) {
            if (it) {
                mState.rankPosition.value = 2
            } else {
                mState.rankPosition.value = 1
            }
        }
        // 0：展示广告，1：刷新广告，2：隐藏广告
        mState.rankPosition.observe(mActivity) {
            // Every branch returns early when the layout has no adView.
            when (it) {
                0 -> {
                    if (null == viewBinding?.adView) {
                        return@observe
                    }
                    // Targeting parameters for the ad request; any missing value is sent as an
                    // empty string.
                    val params: MutableMap<String, String> =
                        ArrayMap()
                    params["root_id"] = mState.videoUrl.value ?: ""
                    params["category_id"] = mState.summary.value ?: ""
                    params["series_id"] = mState.languageCode.value ?: ""
                    params["series_name"] =
                        mState.seriesDetail.value?.mSeries?.mName ?: ""

                    viewBinding!!.adView.setCustomParams(params)
                    // AdEventReporter receives the ad callbacks and reports them as analytics
                    // events.
                    AdDisplayManager.instance.showAdViewSimple(context, viewBinding!!.adView, ZalriRex.introImageUrl, AdEventReporter())
                }

                1 -> {
                    if (null == viewBinding?.adView) {
                        return@observe
                    }
                    AdDisplayManager.instance.startRefresh(viewBinding?.adView!!, context)
                }

                2 -> {
                    if (null == viewBinding?.adView) {
                        return@observe
                    }
                    // The ad is hidden by the view's id, not by the view itself.
                    AdDisplayManager.instance.hideAdView(viewBinding?.adView!!.id)
                }
            }
        }
    }

    private fun setIntroduction(it: SeriesDetailBean) {
        val introduction = HtmlTextFormatter.toClickableHtml(it.mSeries?.mDescription,
            resources.getColor(ColorIds.linkColor), false)
        // A null or empty description hides the whole header.
        if (introduction == null || introduction.isEmpty()) {
            viewBinding?.layoutHeader?.visibility = GONE
            return
        }
        viewBinding?.layoutHeader?.visibility = VISIBLE
        viewBinding?.desc?.setText(introduction)
        // Without LinkMovementMethod, the link spans in the description would not respond to taps.
        viewBinding?.desc?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setTitleName(it: SeriesDetailBean) {
        viewBinding?.title?.text = it.mSeries?.mName
    }

    private fun setTitleTipRootName(rootName: String?) {
        // INVISIBLE keeps the button's space in the layout, so the title does not shift.
        if (rootName.isNullOrEmpty()) {
            viewBinding?.button?.visibility = INVISIBLE
        } else {
            viewBinding?.button?.visibility = VISIBLE
            viewBinding?.button?.text =
                RootTemplateMapper.getKeyForAlias(rootName)
        }
    }

    /**
     * 创建要显示的TextView
     */
    fun createItemView(): TextView {
        val textView = TextView(context)
        textView.textSize = 14f
        textView.setTextColor(resources.getColor(ColorIds.itemTextColor))
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sets 20dp side margins, a 6.5dp top margin and no bottom margin, all converted to
        // pixels.
        params.setMargins(
            ScreenUtils.dp2px(context, 20f),
            ScreenUtils.dp2px(context, 6.5f), ScreenUtils.dp2px(context, 20f), 0
        )
        textView.layoutParams = params
        textView.ellipsize = TextUtils.TruncateAt.END
        // Long values stay on one line and end in an ellipsis.
        textView.setSingleLine()
        return textView
    }

    interface OnHideListener

    fun setOnHideListener(onHideListener: OnHideListener) {
    }

    fun show() {
        visibility = VISIBLE
        // While a slide is running, the view is only made visible, and the ad state is not
        // changed.
        if (animator != null && animator!!.isRunning) {
            return
        }
        // Slides up from one view-height below its resting place to 0.
        animator = ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
        animator?.duration = 200
        animator?.start()
        mState.maxCount.value = 2
        // Writing 0 makes the rankPosition observer load and show the ad.
        mState.rankPosition.value = 0
    }

    fun hide() {
        if (animator != null && animator!!.isRunning) {
            return
        }
        // Slides down only from the fully shown position; in any other position the call does
        // nothing, including to the ad.
        if (translationY == 0f) {
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat())
            animator?.duration = 200
            animator?.start()
            mState.maxCount.value = 1
            // Writing 2 makes the rankPosition observer hide the ad.
            mState.rankPosition.value = 2
        }
    }

    fun updateDetails(data: SeriesDetailBean, episodeList: EpisodeListBean?) {
        val rootId =
            RootTemplateMapper.getValue(data.mSeries?.mRootId)
        // Rows are cleared on each call so that repeated episode updates do not stack duplicates.
        viewBinding?.container?.removeAllViews()
        if (rootId == "original") {
            // The latest-episode row is added only for original roots that have at least one
            // episode and a non-empty shortname.
            if (episodeList?.episodes != null && episodeList.episodes!!.isNotEmpty()) {
                if (!data.mSeries?.mLatestEpisodeShortname.isNullOrEmpty()) {
                    val textView = createItemView()
                    textView.text = data.mSeries?.mLatestEpisodeShortname
                    viewBinding?.container?.addView(textView)
                }
            }
        }

        // Labels pair by index with values: directors, actors and release month.
        val labels = resources.getStringArray(R_array.introLabels);
        val stars = data.mSeries?.mStars
        val directors: MutableList<String?> = ArrayList()
        val performers: MutableList<String?> = ArrayList()
        val actors: MutableList<String?> = ArrayList()
        if (stars != null) {
            if (stars.mDirector != null) {
                for (director in stars.mDirector!!) {
                    directors.add(director?.mName)
                }
            }
        }
        if (stars != null) {
            if (stars.mHost != null) {
                for (d in stars.mHost!!) {
                    performers.add(d?.mName)
                }
            }
        }
        if (stars != null) {
            if (stars.mActor != null) {
                for (d in stars.mActor!!) {
                    // Hosts are never shown themselves; they only filter actors, so an actor who
                    // is also a host is left out.
                    if (!performers.contains(d?.mName)) {
                        actors.add(d?.mName)
                    }
                }
            }
        }
        val values = arrayOf(join("\u3000", directors), join("\u3000", actors),
            TimeFormatter.formatDate(data.mSeries?.mReleasedAt, "yyyy-MM"))
        for (i in labels.indices) {
            val textView = createItemView()
            // A null value adds no row, while an empty value adds a row that is GONE.
            if (values[i] != null) {
                val content =
                    SpannableString(labels[i] + "\u3000" + values[i])
                // Only the label's characters get the label colour; the value keeps the default
                // item colour.
                content.setSpan(
                    ForegroundColorSpan(context.resources.getColor(ColorIds.labelColor)),
                    0,
                    labels[i].length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                textView.text = content
                if (values[i].isNullOrEmpty()) {
                    textView.visibility = GONE
                } else {
                    textView.visibility = VISIBLE
                }
                viewBinding?.container?.addView(textView)
            }
        }
    }

    private fun selectCategory(rootId: String?, categoryId: String?) {
        if (!rootId.isNullOrEmpty() && !categoryId.isNullOrEmpty()) {
            val categories =
                mSharedViewModel.categoryMap.value
            // Searches the cached categories of this root for the requested id.
            for (model in categories?.get(rootId) ?: emptyList()) {
                if (model?.mId == categoryId) {
                    mState.categoryId.value = model?.mTemplate
                }
            }
            if (mState.categoryId.value.isNullOrEmpty()) {
                // On a cache miss, categories are fetched; the categories observer then sets the
                // button.
                mState.categoryListModel.loadCategories(rootId)
            } else {
                viewBinding?.button?.visibility = VISIBLE
                viewBinding?.button?.text = mState.categoryId.value
            }

        } else {
            // A missing root or category id hides the button and keeps its space.
            viewBinding?.button?.visibility = INVISIBLE
        }
    }

    companion object
}
