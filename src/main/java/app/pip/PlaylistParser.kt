/*
 * Downloads an HLS master playlist on a pool thread and walks it line by line. It pairs each
 * stream info resolution with the path on the next non-tag line, and fetches each subtitle
 * rendition's first file. The width, height and inStreamInfo fields carry state from a stream info
 * tag to the line after it. run always ends by passing the collected options to the callback
 * inherited from UrlOptionFetcher, so a failed or partial read still reports a list, possibly
 * empty.
 */
package app.pip

import android.text.TextUtils
import app.util2.LogUtils
import com.drabevel.common.bean.UrlOption
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

/**
 * Reads an HLS master playlist and collects one [UrlOption] per stream variant
 * that declares a valid resolution.
 */
internal class PlaylistParser(private val originUrl: String) : UrlOptionFetcher() {
    /**
     * Nullable elements to match UrlOptionFetcher.Callback's signature.
     */
    private val options = mutableListOf<UrlOption?>()

    /** The master's subtitle renditions, handed on beside the variants. */
    val subTitles = mutableListOf<SubTitleTrack>()

    /**
     * True from a stream info tag until the next non-tag line is consumed.
     */
    private var inStreamInfo = false
    private var width = -1
    private var height = -1

    override fun run() {
        var reader: BufferedReader? = null
        var conn: HttpURLConnection? = null
        try {
            conn = createConnection(URL(originUrl))
            // For an error status HttpURLConnection throws when the input stream is read, which
            // lands in the catch and reports an empty list.
            reader = BufferedReader(InputStreamReader(conn.inputStream))
            val code = conn.responseCode
            LogUtils.logDebug(TAG, "run. openConnection response code : $code")
            if (code == 200 || code == 206) {
                var line = reader.readLine()
                // Only a playlist whose first line is the M3U header is parsed.
                if (!TextUtils.isEmpty(line) && line.startsWith("#EXTM3U")) {
                    // The header line was already consumed by the check above, so parsing starts
                    // at the second line.
                    while (reader.readLine().also { line = it } != null) {
                        parseLine(line!!)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including a resolution number too large for Int, ends parsing;
            // options gathered so far are still reported.
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            conn?.disconnect()
            // In finally so the callback fires once per run whether or not parsing succeeded.
            notifyListener()
        }
    }

    private fun parseLine(line: String) {
        LogUtils.logDebug(TAG, "parse. line : $line")
        if (line.startsWith("#EXT-X-STREAM-INF")) {
            val res = findFirstGroup(line, resolutionRegex)
            if (res != null) {
                // "1280x720" splits into width 1280 and height 720; a zero dimension becomes -1,
                // so the variant is dropped at its path line.
                val spt = res.split("x".toRegex()).toTypedArray()
                width = spt[0].toInt()
                if (width <= 0) width = -1
                height = spt[1].toInt()
                if (height <= 0) height = -1
            } else {
                // A tag without RESOLUTION still sets inStreamInfo, so its path line is consumed
                // and discarded.
                width = -1
                height = -1
            }
            inStreamInfo = true
        } else if (line.startsWith("#EXT-X-MEDIA") && line.contains("TYPE=SUBTITLES")) {
            // The rendition is a media playlist; the WebVTT file it names plays beside any variant.
            val uri = findFirstGroup(line, uriRegex)?.let {
                try {
                    // The URI is resolved against the master's folder, e.g. "dir/master.m3u8" with
                    // "subs/en.m3u8" gives "dir/subs/en.m3u8". That playlist is fetched on this
                    // thread, and any failure drops only this track.
                    subtitleFile(originUrl.substringBeforeLast("/") + "/" + it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Language is null when the tag has no LANGUAGE attribute.
            if (uri != null) subTitles.add(SubTitleTrack(uri, findFirstGroup(line, languageRegex), "text/vtt"))
        } else if (!line.startsWith("#")) {
            // The first non-tag line after a stream info tag is the variant's relative path.
            if (this.inStreamInfo) {
                if (width > 0 && height > 0) {
                    val option = UrlOption()
                    option.width = width
                    option.height = height
                    option.url = originUrl.substringBeforeLast("/") + "/" + line
                    options.add(option)
                }
                // Reset so a later non-tag line is not taken as another variant of the same tag.
                width = -1
                height = -1
                this.inStreamInfo = false
            }
        }
    }

    /** The first segment of a subtitle rendition's playlist, resolved against the playlist's folder. */
    private fun subtitleFile(playlistUrl: String): String? {
        val conn = createConnection(URL(playlistUrl))
        try {
            // Reads lazily and stops at the first segment line; with none, no track is added.
            val segment = conn.inputStream.bufferedReader().lineSequence().firstOrNull { it.isNotBlank() && !it.startsWith("#") }
            return segment?.let { playlistUrl.substringBeforeLast("/") + "/" + it }
        } finally {
            conn.disconnect()
        }
    }

    private fun findFirstGroup(target: String, regex: Pattern): String? {
        val matcher = regex.matcher(target)
        // Group 1 is the parenthesised part of each regex below.
        return if (matcher.find()) matcher.group(1) else null
    }

    private fun notifyListener() {
        callback?.onOptionsLoaded(options)
    }

    companion object {
        private val TAG: String = PlaylistParser::class.java.getSimpleName()

        private val resolutionRegex: Pattern = Pattern.compile("RESOLUTION=(\\d+x\\d+)")
        private val uriRegex: Pattern = Pattern.compile("URI=\"([^\"]+)\"")
        private val languageRegex: Pattern = Pattern.compile("LANGUAGE=\"([^\"]+)\"")
    }
}
