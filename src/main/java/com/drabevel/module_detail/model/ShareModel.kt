/*
 * Builds and shows a share dialog for a series or episode and reports share clicks. loadShareImage
 * downloads the series' first poster into the external cache and records its path, which
 * shareProgram later passes as the share image, so it should run first. shareProgram composes the
 * title, link, description and hashtag, publishes completed share results through shareResult, and
 * sends a share event when a channel is picked in the dialog. cancelShare dismisses the dialog
 * only while shareTask is held, and dismissal clears it.
 */
package com.drabevel.module_detail.model

import android.content.Context
import app.download.Downloader
import app.intent.RootTemplateMapper
import app.network.call.CallTracker
import com.drabevel.phone.R.string as R_string
import app.res4.StringIds
import app.share.ShareListener
import app.share.ShareTask
import app.share2.ShareDialog
import app.state.ObservableValue
import app.statistics.AdEventSender
import app.util2.LogUtils
import app.util2.ToastHelper
import app.util2.orEmpty
import com.drabevel.common.base.BaseModel
import com.drabevel.common.bean.SeriesDetailBean
import com.drabevel.lib_statistic.bean.ShareEvent
import java.io.File

class ShareModel : BaseModel() {

    /**
     * Includes the instance hash so onCleanup cancels this model's requests without touching other
     * instances.
     */
    val tag = "${ShareModel::class.java.simpleName}${hashCode()}"
    private var shareTask: ShareTask? = null
    private var imagePath = ""
    /**
     * Receives the code passed to ShareListener.onComplete.
     */
    val shareResult = ObservableValue<Int>()

    /**
     * Examples: type "live" with episode "E1" gives "E1-" plus the live string; otherwise program
     * "P" and episode "E1" give "P-E1", and an empty episode gives just "P".
     */
    fun buildShareTitle(
        context: Context?,
        type: String,
        programName: String,
        episodeName: String
    ): String {
        val sb = StringBuilder()
        if (type == "live") {
            sb.append(episodeName)
            sb.append("-")
            sb.append(context?.resources?.getString(R_string.live))
        } else {
            if (episodeName.isEmpty()) {
                sb.append(programName)
            } else {
                sb.append(programName)
                sb.append("-")
                sb.append(episodeName)
            }
        }

        return sb.toString()
    }

    fun cancelShare() {
        shareTask?.dismiss()
    }

    override fun onCleanup() {
        CallTracker.cancelByTag(tag)
    }

    /**
     * Wraps the content bean in an event named shareEvent for page play and sends it as JSON; the
     * root name is derived from rootId.
     */
    private fun sendShareEvent(shareType: String?,
                               rootId: String?,
                               classifyId: String?,
                               episodeId: String?,
                               seriesDetailBean: SeriesDetailBean?,
                               episodeName: String?) {
        val contentBean = ShareEvent.ContentBean()
        contentBean.setType(shareType)
        contentBean.setRootId(rootId)
        contentBean.setCategoryId(classifyId)
        // video
        contentBean.setSeriesId(seriesDetailBean?.mSeries?.mId)
        contentBean.setEpisodeId(episodeId)
        contentBean.setRootName(RootTemplateMapper.getType(rootId))
        contentBean.setSeriesName(seriesDetailBean?.mSeries?.mName)
        contentBean.setEpisodeName(episodeName)

        var shareEvent = ShareEvent()
        shareEvent.setEventName("shareEvent")
        shareEvent.setPageName("play")
        shareEvent.setContent(contentBean)
        val shareContent = shareEvent.toJson()

        AdEventSender.send(shareContent)
    }

    fun loadShareImage(context: Context?, bean: SeriesDetailBean?) {
        // The file name is the series id, so each series reuses one cache file, and any old copy
        // is deleted before the new download. With no poster, imagePath still points at the
        // now-missing file.
        imagePath = "${context?.externalCacheDir}${File.separator}${bean?.mSeries?.mId}.jpg"
        LogUtils.logDebug(tag, "loadShareImage. path : $imagePath")
        if(File(imagePath).exists()) {
            File(imagePath).delete()
        }
        val posters = bean?.mSeries?.mImages?.mPoster
        if (!posters.isNullOrEmpty()) {
            Downloader.getInstance().downloadFile(posters[0], imagePath, null)
        }
    }

    fun shareProgram(
        context: Context?,
        shareType: String?,
        rootId: String?,
        classifyId: String?,
        episodeId: String?,
        seriesDetailBean: SeriesDetailBean?,
        episodeName: String?,
        isShorts: Boolean = false
    ) {
        // Returns silently when any of these is null; episodeId, classifyId and episodeName may be
        // null and are passed on or turned into empty strings.
        if (context == null || shareType == null || rootId == null || seriesDetailBean == null) {
            return
        }

        val shareTitle = buildShareTitle(
            context,
            shareType,
            seriesDetailBean.mSeries?.mName.orEmpty(),
            episodeName.orEmpty()
        )

        // Shorts content uses the shortsPlay path segment; the link carries the series id and, as
        // the ep query parameter, the episode id.
        val funName = if (isShorts) "shortsPlay" else "play"
        val shareUrl = "https://www.videoportal.example/$funName/${
            seriesDetailBean.mSeries?.mId.orEmpty()
        }?ep=${episodeId.orEmpty()}"

        LogUtils.logDebug(tag, "shareProgram. shareUrl : $shareUrl")

        val description = seriesDetailBean.mSeries?.mDescription.orEmpty()
        val slogan = context.resources?.getString(StringIds.shareSlogan).orEmpty()

        LogUtils.logDebug(tag, "shareProgram. share image = $imagePath")

        val shareListener = object : ShareListener{
            override fun onComplete(i: Int) {
                LogUtils.logDebug(tag, "shareProgram. shareListener onComplete : $i")
                shareResult.value = i
            }

            override fun onCancel(i: Int) {
                LogUtils.logDebug(tag, "shareProgram. shareListener onCancel : $i")
                ToastHelper.showShortToast(StringIds.shareCancelled)
            }

            override fun onFail(i: Int, error: String) {
                LogUtils.logError(tag, "shareProgram. shareListener onFail : $i, error : $error")
            }
        }

        val shareStateListener = object: ShareDialog.ShareCallback {
            // This shareType is the channel picked in the dialog and shadows the function's
            // shareType, so the event records the chosen channel.
            override fun onShare(shareType: String) {
                LogUtils.logDebug(tag, "shareProgram. shareStateListener onShareClick")
                sendShareEvent(
                    shareType,
                    rootId,
                    classifyId,
                    episodeId,
                    seriesDetailBean,
                    episodeName
                )
            }

            override fun onDismissed() {
                LogUtils.logDebug(tag, "shareProgram. shareStateListener onUndoShare")
                // Clearing it makes cancelShare do nothing once the dialog is gone.
                shareTask = null
            }
        }

        shareTask = ShareTask.ShareTaskBuilder(
            context,
            shareTitle,
            shareUrl,
            shareListener,
            shareStateListener
        )
            .setImageUrl(imagePath)
            .setHashtag(slogan)
            .setDescription(description)
            .build()

        shareTask?.show()
        LogUtils.logDebug(
            tag,
            "shareProgram. shareProgram title : $shareTitle, shareUrl : $shareUrl, imageUrl : $imagePath, description : $description, slogan : $slogan"
        )
    }

}
