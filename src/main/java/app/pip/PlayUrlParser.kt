/*
 * Chooses which stream variant of a video to play and builds the list of choices shown for it. The
 * constructor connects a PlaylistParser to handleUrlOptions. start then either skips parsing, for
 * an empty or .ts url, or runs the parser on a cached pool thread. handleUrlOptions keeps one
 * option per standard height, selects one from maxHeight and the account's VIP and login state,
 * and appends the original url as the final option. It then posts the result to the main thread,
 * where the OptionsCallback gets it, so the callback has to be set by the time that post runs.
 */
package app.pip

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.account.AccountManager
import app.util2.LogUtils
import app.util2.ThreadPoolHolder
import com.drabevel.common.bean.UrlOption
import java.util.concurrent.ThreadPoolExecutor

internal class PlayUrlParser(
    private val originUrl: String?,
    var maxHeight: Int
) {
    private var callback: OptionsCallback? = null
    /**
     * Filled by handleUrlOptions and never cleared, then handed to the callback as the same list.
     */
    private val urlOptions: MutableList<UrlOption> = mutableListOf()
    private var selectedUrl: String? = null
    /**
     * Stays 0, with selectedUrl null, when nothing gets selected, e.g. no variants and an account
     * that is not VIP.
     */
    var selectedHeight: Int = 0
        private set

    private var parser: PlaylistParser? = null

    /** The master playlist's subtitle tracks, read once the result is delivered. */
    val subTitles: MutableList<SubTitleTrack>? get() = parser?.subTitles

    init {
        if (originUrl != null) {
            val parser = PlaylistParser(originUrl)
            this.parser = parser
            // The parser calls back on its pool thread, so handleUrlOptions runs there and only
            // the delivery moves to the main thread.
            parser.callback = object : UrlOptionFetcher.Callback {
                override fun onOptionsLoaded(options: List<UrlOption?>?) {
                    handleUrlOptions(options?.toMutableList())
                }
            }
        }
    }

    fun setCallback(callback: OptionsCallback?) {
        this.callback = callback
    }

    fun start() {
        // A .ts url or a missing one has no variants to parse, so only the original url is
        // offered; this path runs handleUrlOptions on the caller's thread.
        if (TextUtils.isEmpty(originUrl) || originUrl!!.contains(".ts")) {
            handleUrlOptions(null)
        } else {
            val pool: ThreadPoolExecutor? = ThreadPoolHolder.INSTANCE.getCachedExecutor()
            if (pool != null) {
                // With no executor, the parser never runs and no result is delivered.
                pool.execute(parser)
            }
        }
    }

    private fun handleUrlOptions(optionList: MutableList<UrlOption?>?) {
        LogUtils.logDebug(TAG, "handleUrlOptions. optionList : " + optionList)
        var hasSetMax = false
        if (optionList != null && !optionList.isEmpty()) {
            // Descending order makes the first option kept in each standard-height bucket the
            // tallest one.
            optionList.sortWith(
                Comparator { o1: UrlOption?, o2: UrlOption? -> compareByHeight(o1, o2) })

            // Keep one option per standard height.
            val coveredHeightList: MutableList<Int> = mutableListOf<Int>()
            var lastHeight = 0
            for (o in optionList) {
                LogUtils.logDebug(TAG, "handleUrlOptions. urlOption : $o")
                val p = UrlOption()
                p.url = o!!.url
                // Equal heights sit next to each other after sorting, so repeats of a height are
                // dropped here.
                if (lastHeight != o.height) {
                    lastHeight = o.height
                    p.height = o.height

                    // Example: 576 and 540 both map to 480; 576 comes first and is kept, and 540
                    // is dropped.
                    val roundHeight: Int = ResolutionUtils.mapToStandardHeight(p.height)
                    if (!coveredHeightList.contains(roundHeight)) {
                        coveredHeightList.add(roundHeight)
                        this.urlOptions.add(p)
                    }
                }
            }

            if (maxHeight == -1) {
                val state = AccountManager.isVip()
                if (state == true) {
                    // maxHeight stays -1, so the loop below skips every option because any
                    // standard height exceeds -1. Setting hasSetMax also blocks the lowest-option
                    // fallback, leaving the original url to be chosen at the end.
                    hasSetMax = true
                } else {
                    maxHeight = 720
                }
            }

            // Takes the tallest option within the cap. Example: a logged-out user capped at 720
            // with 1080, 720 and 480 options skips 1080 for the cap and 720 for login, and gets
            // 480.
            for (o in this.urlOptions) {
                val h: Int = o.height
                val roundHeight: Int = ResolutionUtils.mapToStandardHeight(h)

                if (maxHeight < roundHeight) {
                    continue
                }
                if (AccountManager.isLoggedIn() == false && roundHeight == 1080) {
                    LogUtils.logDebug(TAG, "handleUrlOptions. can only login user play 1080p.")
                    continue
                }
                if (AccountManager.isLoggedIn() == false && roundHeight == 720) {
                    LogUtils.logDebug(TAG, "handleUrlOptions. can only login user play 720p.")
                    continue
                }

                selectedHeight = h
                selectedUrl = o.url
                o.isSelected = true
                hasSetMax = true
                break
            }

            // Falls back to the lowest option, even one the login checks skipped. Example: a
            // logged-out user with only 1080 and 720 variants gets 720.
            if (!hasSetMax && this.urlOptions.size > 0) {
                val p: UrlOption = this.urlOptions.get(this.urlOptions.size - 1)
                selectedUrl = p.url
                selectedHeight = p.height
                p.isSelected = true
            }
        }

        // The original url is always offered as the last option.
        val p = UrlOption()
        p.url = originUrl
        // -1 is the value ResolutionUtils.toLabel turns into the default label.
        p.height = -1
        this.urlOptions.add(p)
        // Only VIPs whose maxHeight was left uncapped reach this, since non-VIP accounts with
        // options were moved to 720.
        if (maxHeight == -1 && AccountManager.isVip() == true) {
            selectedUrl = originUrl
            selectedHeight = -1
            this.urlOptions.get(this.urlOptions.size - 1).isSelected = true
        }

        // Posting defers delivery to the main looper even when this already runs on the main
        // thread, as in the .ts path.
        Handler(Looper.getMainLooper()).post { deliverResult() }
    }

    private fun deliverResult() {
        if (callback != null) {
            callback!!.onResult(this.urlOptions, selectedUrl, selectedHeight)
        }
    }

    interface OptionsCallback {
        fun onResult(options: MutableList<UrlOption>?, url: String?, height: Int)
    }

    companion object {
        private const val TAG = "PlayUrlParser"

        private fun compareByHeight(p1: UrlOption?, p2: UrlOption?): Int {
            // Negative when p1 is taller, so taller options sort first.
            return p2!!.height - p1!!.height // 降序排序
        }
    }
}
