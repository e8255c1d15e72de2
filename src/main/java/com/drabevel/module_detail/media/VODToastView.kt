/*
 * Shows a one-line toast over the detail player, driven by LiveData observers on the
 * activity-level DetailViewModel. setupViews must assign mState before dataBindingConfig or
 * afterInit read it; afterInit then casts the binding and registers observers for player state,
 * quality changes, download success, playback position and a countdown. Each observer builds a
 * message, colours it through setStyledText and calls showSlide. showSlide makes the view visible,
 * starts a 500 ms slide-in and posts a slideOut five seconds later on the shared main-thread
 * handler. The fields isLikeChanged, lastLikeCount and needResolutionToastAfterLoad carry a
 * quality change from the autoPlay observer to the next commentCount value of 1 or to
 * showResolutionToast.
 */
package com.drabevel.module_detail.media

import app.detail.DetailLayoutIds

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.auth.PlayAuthManager
import app.detail.BR
import app.detail.BR as BindingVariableIds
import com.drabevel.phone.R.string as R_string
import app.databinding.ItemBaseBinding
import app.detail.viewmodel.DetailViewModel
import app.pip.PipController
import app.pip.ResolutionUtils
import app.res4.ColorIds
import app.res4.StringIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.LocaleHelper
import playhistory.CompleteTimeCountManager

class VODToastView : BaseBindingView {

    /**
     * Null until afterInit; every write goes through safe calls, so text set before then is
     * dropped without error.
     */
    private var toastBinding : ItemBaseBinding? = null
    /**
     * Holds at most the pending slideOut, because showSlide and hide remove all callbacks before
     * anything new is posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Horizontal offset in pixels for both animations; slide-in starts at its negative and
     * slide-out ends there, so movement is to and from the left.
     */
    private var slideDistance: Int = 0
    private var isShow = false
    /**
     * Last non-null likeCount seen by the autoPlay observer, used to skip emissions that carry the
     * same value.
     */
    private var lastLikeCount : Int?= null
    /**
     * Set by the autoPlay observer and cleared by the next commentCount value of 1, which then
     * shows the quality label instead of the current program.
     */
    private var isLikeChanged = false
    /**
     * Set when likeCount is -1 at state 1; showResolutionToast acts only while it is set and
     * clears it, so the deferred toast appears once.
     */
    private var needResolutionToastAfterLoad = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mState: DetailViewModel

    /**
     * One-shot completion of a deferred quality toast; it does nothing unless the state-1 observer
     * found likeCount equal to -1.
     */
    fun showResolutionToast(qualityText: Int) {
        if (needResolutionToastAfterLoad) {
            needResolutionToastAfterLoad = false

            // For qualityText 720 this gives prefix + resolution label + "(720P)"; the prefix
            // keeps the plain colour and everything after it is highlighted.
            val resolutionInfo = context.resources.getString(R_string.labelPrefix) + context.resources.getString(StringIds.resolutionLabel) + "($qualityText" + "P)"

            // The flag is already cleared here, so audio content uses up the pending request
            // without showing anything.
            if (mState.seriesTitle.value == "audio"){
                return
            }

            setStyledText(
                resolutionInfo,
                context.resources.getString(R_string.labelPrefix).length,
                resolutionInfo.length
            )
            // Comparing with true turns a null isPlaying into false; needHide true schedules the
            // slide-out.
            showSlide(mState.isPlaying.value == true, true)
        }
    }


    /**
     * Reads mState, so it relies on setupViews having run first.
     */
    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(DetailLayoutIds.detailLayoutVodToast, BindingVariableIds.viewModel, mState)

    override fun setupViews() {
        mState = getActivityViewModel(DetailViewModel::class.java)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    override fun afterInit() {
        // The layout's binding must be an ItemBaseBinding, or this cast throws ClassCastException.
        toastBinding = binding as ItemBaseBinding
        // The value works as a state code: 1 shows a message, 5 hides the view and any other value
        // is ignored.
        mState.commentCount.observe(mActivity) {
            when (it) {
                1 -> {
                    // When isConnected is not yet true, the first state 1 only sets it and shows
                    // nothing.
                    if (mState.isConnected.value != true) {
                        mState.isConnected.value = true
                        return@observe
                    }
                    if (isLikeChanged) {
                        isLikeChanged = false
                        val rate = mState.likeCount.value
                        if (rate != null) {
                            // A rate of -1 means no label yet, so the toast is deferred to
                            // showResolutionToast.
                            if (rate == -1) {
                                needResolutionToastAfterLoad = true
                                return@observe
                            }
                            val resolutionInfo = context.resources.getString(R_string.labelPrefix) + ResolutionUtils.toLabel(rate)
                            if (mState.seriesTitle.value == "audio"){
                                return@observe
                            }
                            setStyledText(
                                resolutionInfo,
                                context.resources.getString(R_string.labelPrefix).length,
                                resolutionInfo.length
                            )
                            // needHide true, so this toast leaves after five seconds; a null
                            // isPlaying counts as false.
                            showSlide(mState.isPlaying.value ?: false, true)
                        }
                    } else {
                        // With no current episode curProgramName is empty, so preLen and postLen
                        // both equal the text length and the whole prefix gets the plain colour.
                        setStyledText(
                            context.resources.getString(R_string.labelPrefix) + curProgramName,
                            context.resources.getString(R_string.labelPrefix).length,
                            (context.resources.getString(R_string.labelPrefix) + curProgramName).length
                        )
                        showSlide(mState.isPlaying.value ?: false, true)
                    }
                }
                5 -> {
                    // The handler is not cleared here, so a pending slideOut can still run its
                    // animation later.
                    setVisibility(INVISIBLE)
                }
                else -> {}
            }
        }
        // Reacts to any emission, whatever its value; it returns early when likeCount equals
        // lastLikeCount, including when both are null.
        mState.autoPlay.observe(mActivity) {
            if (lastLikeCount == mState.likeCount.value) {
                return@observe
            }

            // A null likeCount still marks a change but leaves lastLikeCount at its old value.
            if (mState.likeCount.value != null) {
                lastLikeCount = mState.likeCount.value
            }
            isLikeChanged = true
            // preLen and postLen both equal the text length, so the whole label is in the plain
            // colour with no highlight.
            setStyledText(
                context.resources.getString(R_string.defaultLabel),
                context.resources.getString(R_string.defaultLabel).length,
                context.resources.getString(R_string.defaultLabel).length
            )
            // needHide false makes slideOut return at once; the toast stays until another
            // showSlide, hide or state 5.
            showSlide(mState.isPlaying.value ?: false, false)
        }

        // 下载成功
        mState.downloadSuccess.observe(mActivity) {
            val resolutionInfo =
                context.resources.getString(R_string.labelPrefix) +
                        mState.ratingScore.value +
                        context.resources.getString(R_string.labelSuffix)

            if (mState.seriesTitle.value == "audio"){
                return@observe
            }
            // The highlight runs from the end of the prefix to the end of the text, covering the
            // score and the suffix.
            setStyledText(
                resolutionInfo,
                context.resources.getString(R_string.labelPrefix).length,
                resolutionInfo.length
            )
            showSlide(mState.isPlaying.value ?: false, true)

        }

        // The position is treated as milliseconds; each check compares whole seconds, so every
        // emission inside the matching second calls showSlide again and restarts the slide-in.
        mState.positionMs.observe(mActivity) {
            if (it == null || mState.bufferedCount.value == null) return@observe

            // 倒计时5秒且不是影视才显示
            if (PlayAuthManager.shouldShowPreRollAd(
                    mState.seriesTitle.value,
                    isPlaybackInRange(),
                    mState.tabPosition,
                    mState.scrollPosition,
                    mState.bufferedCount.value
                )
            ) {
                // With scrollPosition 120, this matches positions from 115000 to 115999 ms.
                if (it / 1000 == mState.scrollPosition - 5) {
                    if (mState.seriesTitle.value == "movie") {
                        return@observe
                    }
                    setStyledText(
                        context.resources.getString(R_string.nextPrefix) + nextProgramName,
                        context.resources.getString(R_string.nextPrefix).length,
                        (context.resources.getString(R_string.nextPrefix) + nextProgramName).length
                    )
                    // The text is set even when the next name is empty, but the view slides in
                    // only when a name exists.
                    if (!nextProgramName.isNullOrEmpty()) showSlide(
                        mState.isPlaying.value ?: false,
                        true
                    )
                }
            }
            // 倒计时5秒且不是影视才显示
            if (it / 1000 == mState.bufferedCount.value!! / 1000 - 5) {
                // Reached when whole seconds equal bufferedCount in seconds minus five; for
                // example, bufferedCount 1800000 matches 1795000 to 1795999 ms. If both blocks
                // match in one emission, this one sets the text last.
                if (mState.seriesTitle.value == "movie") {
                    return@observe
                }
                setStyledText(
                    context.resources.getString(R_string.nextPrefix) + nextProgramName,
                    context.resources.getString(R_string.nextPrefix).length,
                    (context.resources.getString(R_string.nextPrefix) + nextProgramName).length
                )
                if (!nextProgramName.isNullOrEmpty()) showSlide(
                    mState.isPlaying.value ?: false,
                    true
                )
            }
        }
        // True shows a toast that stays visible, and passing isHidden true gets past the audio
        // check in showSlide; false detaches the countdown listener and hides the view.
        mState.isDownloading.observe(mActivity) {
            if (it) {
                showSlide(mState.isPlaying.value ?: false, false, true)
                CompleteTimeCountManager.instance.setOnCompleteTick(object :
                    CompleteTimeCountManager.OnCompleteCountdownListener {
                    override fun onTick(remainingTime: Int) {
                        // Chinese text puts the number first, so the first two characters take the
                        // digit colour; remainingTime 10 colours "10".
                        if (LocaleHelper.getLocale(context).language == "zh") {
                            val text =
                                remainingTime.toString() + context.resources.getString(R_string.countdownLabel)
                            val spannableString = SpannableString(text)

                            // 前两个字符使用 countdownDigit 颜色
                            val colorSpanActivityId =
                                ForegroundColorSpan(context.resources.getColor(ColorIds.countdownDigit))
                            spannableString.setSpan(
                                colorSpanActivityId,
                                0,
                                2,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            // 后续字符使用 highlightText 颜色
                            val colorSpanId119 =
                                ForegroundColorSpan(context.resources.getColor(ColorIds.highlightText))
                            spannableString.setSpan(
                                colorSpanId119,
                                2,
                                text.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            // 设置到相应的 View
                            toastBinding?.titleText?.text = spannableString
                        } else {
                            // Other locales put the number last, and only the final character
                            // takes the digit colour; remainingTime 5 colours "5".
                            val text =
                                context.resources.getString(R_string.countdownLabel) + remainingTime
                            val spannableString = SpannableString(text)

                            // 最后一个字符使用 countdownDigit 颜色
                            val colorSpanActivityId =
                                ForegroundColorSpan(context.resources.getColor(ColorIds.countdownDigit))
                            spannableString.setSpan(
                                colorSpanActivityId,
                                text.length - 1,
                                text.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            // 前面的字符使用 highlightText 颜色
                            val colorSpanId119 =
                                ForegroundColorSpan(context.resources.getColor(ColorIds.highlightText))
                            spannableString.setSpan(
                                colorSpanId119,
                                0,
                                text.length - 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            // 设置到相应的 View
                            toastBinding?.titleText?.text = spannableString
                        }
                    }

                    override fun onFinish() {
                        // Setting false re-enters the observer's else branch, which clears this
                        // listener and hides the toast.
                        mState.isDownloading.value = false
                    }
                })
                // Started only after the listener is attached, so the first tick has somewhere to
                // go.
                CompleteTimeCountManager.instance.startCountdown()
            } else {
                CompleteTimeCountManager.instance.setOnCompleteTick(null)
                hide()
            }
        }
    }

    /**
     * 播放进度是否不少于 60 秒且小于 selectedIndex
     */
    private fun isPlaybackInRange(): Boolean {
        // For example, freeSeconds 90 with selectedIndex 300 gives true, while freeSeconds 30
        // gives false.
        return mState.playModel.freeSeconds >= 60 &&
                mState.playModel.freeSeconds < mState.selectedIndex
    }

    /**
     * Sets INVISIBLE only when the animation ends, so the view stays visible while it slides away.
     */
    private fun slideOut(needHide: Boolean) {
        if (!needHide) return
        val slideOut = TranslateAnimation(0f, -slideDistance.toFloat(), 0f, 0f).apply {
            duration = 500
        }
        toastBinding?.rootLayout?.startAnimation(slideOut)
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.INVISIBLE
            }
        })
    }

    /**
     * 隐藏视图
     */
    fun hide() {
        // Cancels the pending slideOut first, so a later slide-out animation cannot replay on a
        // hidden view.
        handler.removeCallbacksAndMessages(null)
        visibility = View.INVISIBLE
    }

    /**
     * Returns without showing anything in picture-in-picture, and for audio content unless
     * isHidden is true, which only the countdown passes.
     */
    fun showSlide(isPlaying: Boolean, needHide: Boolean, isHidden: Boolean = false) {
        val activity = context as Activity
        if (PipController.isInPipMode(activity) || (mState.seriesTitle.value == "audio" && !isHidden)) {
            return
        }

        // A toast that is already visible is set invisible and then visible again before the new
        // slide-in starts.
        if (visibility == VISIBLE) {
            visibility = INVISIBLE
        }

        this.isShow = isPlaying
        requestLayout()
        visibility = VISIBLE

        val translateAnimation = TranslateAnimation(-slideDistance.toFloat(), 0f, 0f, 0f).apply {
            duration = 500
        }
        toastBinding?.rootLayout?.startAnimation(translateAnimation)

        // Only the latest toast's five-second timer survives; the earlier pending slideOut is
        // dropped.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            slideOut(needHide)
        }, 5000)
    }

    /**
     * 获取当前播放的节目名称（剧集和动画带前后缀）
     *
     * @return 处理后的节目名称字符串
     */
    private val curProgramName: String
        get() {
            // Empty when there is no episode list or no current episode; if several entries are
            // marked current, the last one wins.
            var result = ""
            val episodeList = mState.episodeList.value?.episodes ?: return result
            for (program in episodeList) {
                if (program != null && program.isCurrent) {
                    // Drama and cartoon wrap the short name in the now-playing prefix and suffix;
                    // other types use name.toString(), which gives "null" for a missing name.
                    if (mState.seriesTitle.value == "drama" || mState.seriesTitle.value == "cartoon") {
                        result = context.resources.getString(R_string.nowPlayingPrefix) + program.shortName + context.resources.getString(
                            R_string.nowPlayingSuffix
                        )
                    } else {
                        result = program.name.toString()
                    }
                }
            }

            return result
        }

    private val nextProgramName: String
        /**
         * 获取下一个播放的节目名称（剧集和动画带前后缀）
         *
         * @return 处理后的节目名称字符串
         */
        get() {
            // Takes the episode after the current one. From the last episode it wraps to index 0,
            // but the result is blanked unless forYouModel.hasData is true; with three episodes
            // and index 2 current, it returns episode 0 only in that case.
            var result = ""
            if (mState.episodeList.value == null) return ""
            val episodeList = mState.episodeList.value!!.episodes
            if (episodeList == null) return ""
            for (i in episodeList.indices) {
                val program = episodeList[i]
                if (program != null && program.isCurrent) {
                    if (i < episodeList.size - 1) {
                        if (mState.seriesTitle.value == "drama" || mState.seriesTitle.value == "cartoon") {
                            result = context.resources.getString(R_string.nowPlayingPrefix) + episodeList[i + 1]?.shortName + context.resources.getString(
                                R_string.nowPlayingSuffix
                            )
                        } else {
                            result = episodeList[i + 1]?.name.toString()
                        }
                    } else {
                        if (mState.seriesTitle.value == "drama" || mState.seriesTitle.value == "cartoon") {
                            result = context.resources.getString(R_string.nowPlayingPrefix) + episodeList[0]?.shortName + context.resources.getString(
                                R_string.nowPlayingSuffix
                            )
                        } else {
                            result = episodeList[0]?.name.toString()
                        }
                        if (mState.forYouModel.hasData.value != true) {
                            result = ""
                        }
                    }
                }
            }
            return result
        }

    /**
     * Sets plain text with no colour spans.
     */
    fun setText(text: String) {
        toastBinding?.titleText?.text = text
    }

    /**
     * Colours 0..preLen and postLen..end with commentTitle and preLen..postLen with highlightText;
     * the bounds must satisfy 0 ≤ preLen ≤ postLen ≤ text.length, or setSpan throws
     * IndexOutOfBoundsException.
     */
    fun setStyledText(text: String, preLen: Int, postLen: Int) {
        val spannableString = SpannableString(text)

        val colorSpan1 = ForegroundColorSpan(context.resources.getColor(ColorIds.commentTitle))
        spannableString.setSpan(colorSpan1, 0, preLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val colorSpan2 = ForegroundColorSpan(context.resources.getColor(ColorIds.commentTitle))
        spannableString.setSpan(colorSpan2, postLen, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val colorSpan3 = ForegroundColorSpan(context.resources.getColor(ColorIds.highlightText))
        spannableString.setSpan(colorSpan3, preLen, postLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        toastBinding?.titleText?.text = spannableString
    }

    companion object
}
