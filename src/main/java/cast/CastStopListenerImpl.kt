/*
 * Reads the cast item's custom JSON and records the stop position and length through
 * PlayHistoryManager. Missing media info or custom data records nothing. optString gives "" for
 * absent keys, and the template type is looked up from the root id.
 */
package cast

import app.intent.RootTemplateMapper
import com.google.android.gms.cast.MediaInfo
import listener.CastStopListener
import playhistory.PlayHistoryManager

/**
 * When casting stops, the position the receiver reached is stored in the play history of the
 * episode that was cast (its ids are in the item's custom data).
 */
class CastStopListenerImpl : CastStopListener {
    override fun onStopCast(mediaInfo: MediaInfo?, position: Int, duration: Int) {
        val data = mediaInfo?.customData ?: return
        val rootId = data.optString("rootId")
        PlayHistoryManager.addPlayPosition(
            rootId, data.optString("categoryId"), data.optString("seriesId"), data.optString("episodeId"),
            data.optString("seriesName"), data.optString("episodeName"), RootTemplateMapper.getType(rootId),
            playPosition = position, videoTotalDuration = duration
        )
    }
}
