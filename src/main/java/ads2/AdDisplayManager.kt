/*
 * Loads and shows ads in CommonAdView instances and refreshes them on a timer. showAdView sets the
 * ad size, then installs a callback that makes the views visible, reports events to the caller's
 * PairAdCallback and, when the load asks for it, calls scheduleRefresh. scheduleRefresh keeps one
 * pending RefreshRunnable per view id on a shared Handler, and hideAdView cancels it. Each run
 * reloads the ad only if isAdCoveredInLayout says at least two thirds of it can be seen. The
 * stored isLandscape flag is set by setOrientation and is read both by showAdViews and by the
 * coverage check.
 */
package ads2

import adsize.AdSizes
import com.google.android.gms.ads.admanager.AdManagerAdView
import ads.listener.ExtendedAdCallbacks
import ads.listener.PairAdCallback
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.zalrirex.ZalriRex
import app.util2.LogUtils
import app.util2.NetworkConfig
import app.util2.dp2px
import app.util2.getScreenHeight
import app.util2.getScreenWidth
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.drabevel.lib_ad.image.view.CommonAdView

class AdDisplayManager {
    private val tag = AdDisplayManager::class.java.simpleName
    /**
     * The no-argument Handler posts to the looper of the thread that builds this object.
     */
    private val handler = Handler()
    private var refreshRunnable: RefreshRunnable? = null
    /**
     * Set only by setOrientation and reused by showAdViews and isAdCoveredInLayout.
     */
    private var isLandscape: Boolean = false
    var adListener: ExtendedAdCallbacks? = null

    // Store instances of other Runnables
    private val refreshTasks = HashMap<Int?, RefreshRunnable?>()

    /**
     * Reloads one ad once the delay from scheduleRefresh has passed; it never posts itself again,
     * so the next refresh depends on a later call to scheduleRefresh.
     */
    inner class RefreshRunnable(
        private val layout: RelativeLayout?,
        private val adView: CommonAdView?,
        private val context: Context?,
        private val imageView: ImageView?
    ) : Runnable {
        override fun run() {
            if (adView != null && context != null) {
                // The check goes through the singleton instance, so it uses the singleton's
                // isLandscape flag.
                val isCovered = instance.isAdCoveredInLayout(layout, adView)
                if (!isCovered) {
                    LogUtils.logDebug(
                        tag,
                        "RefreshRunnable. refresh display ad success!"
                    )
                    // When there is an image view, it is hidden and the ad is made invisible until
                    // a load callback calls showAdViews again.
                    if (imageView != null) {
                        imageView.visibility = View.GONE
                        adView.visibility = View.INVISIBLE
                    }
                    adView?.loadAd(context, 0)
                } else {
                    // A covered ad is not reloaded, and nothing here posts another refresh for it.
                    LogUtils.logDebug(tag, "RefreshRunnable. isCovered.")
                }
            }
        }
    }

    /**
     * Scales the layout for the orientation and sets its top margin from the screen size.
     */
    fun setOrientation(
        context: Context?,
        isLandscape: Boolean,
        layout: RelativeLayout?,
        imageView: ImageView?
    ) {
        this.isLandscape = isLandscape
        if (layout != null) {

            if (imageView != null) {
                // A view that has not been laid out yet has width 0, so 90 is used as the pivot
                // instead.
                imageView.pivotX = if (imageView.width.toFloat() != 0f) imageView.width.toFloat() else 90f
                imageView.pivotY = 0f
            }

            if (isLandscape) {
                layout.scaleX = 1f
                layout.scaleY = 1f
                imageView?.scaleX = 1f
                imageView?.scaleY = 1f
            } else {
                // In portrait the layout is drawn at half size and the image view at double size.
                layout.scaleX = 0.5f
                layout.scaleY = 0.5f
                imageView?.scaleX = 2f
                imageView?.scaleY = 2f
            }

            val layoutParams = layout.layoutParams
            var adHeight: Int? = null
            if (isLandscape) {
                context?.let {
                    adHeight = getScreenHeight(it)
                }
            } else {
                context?.let {
                    // For example, a 1080 px wide screen gives 1080 * 9 / 16 = 607 px of height.
                    // 9 / 16 is aspect ratio.
                    adHeight = getScreenWidth(it) * 9 / 16
                }
            }

            adHeight?.let {
                context?.let { it1 ->
                    val layoutHeight =
                        it - dp2px(it1, (2 * 125).toFloat())
                    // The margin is only changed when the existing params support margins; if
                    // context is null, neither the margin nor bringToFront is applied.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = layoutHeight / 2
                    }
                    layout.bringToFront()
                }
            }
        }
    }

    /**
     * Cancels the pending refresh for this id. If an adView is passed, its own auto-refresh is
     * also turned off.
     */
    fun hideAdView(id: Int, adView: CommonAdView? = null) {
        refreshTasks?.let {
            if (it[id] != null) {
                handler.removeCallbacks(it[id]!!)
                it.remove(id)
                LogUtils.logDebug(tag, "hideAdView. hide display ad $id")
            }
        }
        adView?.let {
            LogUtils.logDebug(tag, "setAutoRefreshAble false")
            it.setAutoRefreshAble(false)
        }
    }

    /** A page that pauses stops its ad's refresh until startRefresh schedules it again. */
    fun pauseAdView(id: Int, adView: CommonAdView) = hideAdView(id, adView)

    /**
     * Only ads whose getAdType() is not 0 are scheduled; for type 0 this does nothing.
     */
    fun scheduleRefresh(
        layout: RelativeLayout?, adView: CommonAdView,
        context: Context, imageView: ImageView?
    ) {
        if (adView.getAdType() != 0) {
            // stop the runnable first
            hideAdView(adView.id)

            // setAutoRefreshAble
            adView.setAutoRefreshAble(true)
            // The field holds only the latest runnable; the map is what tracks each view.
            refreshRunnable = RefreshRunnable(layout, adView, context, imageView)

            // Store the runnable instance in the map
            refreshTasks[adView.id] = refreshRunnable

            // schedule runnable
            val value = NetworkConfig.valueHolder.value
            // The value from NetworkConfig.valueHolder wins over requestTimeout whenever it is
            // non-null.
            val delayMillis =
                (if (value != null) value else NetworkConfig.requestTimeout).toLong()

            handler.postDelayed(refreshRunnable!!, delayMillis)
            LogUtils.logDebug(tag, "refreshAdView. refresh display ad " + adView.id)
        }
    }

    /**
     * Without a layout or image view, the coverage check compares against the full measured
     * height.
     */
    fun startRefresh(adView: CommonAdView, context: Context) {
        scheduleRefresh(null, adView, context, null)
    }

    private fun showAdViews(
        context: Context?, layout: RelativeLayout?,
        adView: CommonAdView, imageView: ImageView?
    ) {
        // Runs setOrientation again first, so the layout scale and margin match the stored
        // orientation before the views appear.
        setOrientation(context, isLandscape, layout, imageView)
        adView.visibility = View.VISIBLE
        imageView?.visibility = View.VISIBLE
    }

    fun showAdView(
        context: Context,
        layout: RelativeLayout?,
        adView: CommonAdView,
        imageView: ImageView?,
        adUnitId: String,
        onDisplayAdListener: PairAdCallback,
        adLoadType: Int = 0

    ) {
        LogUtils.logDebug(tag, "showAdView. start to display ad $adUnitId")

        adView.adUnitId = adUnitId
        applyAdSize(adView, adUnitId, imageView)

        // A new listener replaces the shared field on each call; each adView keeps the one passed
        // to it below.
        adListener = object : ExtendedAdCallbacks {

            override fun onAdLoaded() {
                LogUtils.logDebug(tag, "showAdView. onAdOpened")
                // A load reports ZalriRex.clickEvent, not an impression.
                onDisplayAdListener.onAdEvent(
                    adView.getAdUnitId(),
                    ZalriRex.clickEvent
                )
            }

            override fun onError(s: String) {
                LogUtils.logDebug(tag, "showAdView. onAdFailedToLoad")
                // On an error the views are still shown, with no event reported.
                showAdViews(context, layout, adView, imageView)
            }

            override fun onNativeAdLoaded(nativeAd: NativeCustomFormatAd) {
                LogUtils.logDebug(tag, "showAdView. onAdLoaded")
            }

            override fun onAdClosed() {
                LogUtils.logDebug(tag, "showAdView. onAdFailedToShow")
                showAdViews(context, layout, adView, imageView)
            }

            override fun onBannerAdLoaded(bannerView: AdManagerAdView, refresh: Boolean) {
                LogUtils.logDebug(tag, "showAdView. onBannerAdLoaded : " + adView.adUnitId)
                showAdViews(context, layout, adView, imageView)
                onDisplayAdListener.onAdEvent(
                    adView.getAdUnitId(), ZalriRex.impressionEvent
                )
                // The refresh flag from the loaded ad decides whether another timed reload is
                // queued.
                if (refresh) {
                    scheduleRefresh(layout, adView, context, imageView)
                }
            }

            override fun onAdShow(refresh: Boolean) {
                LogUtils.logDebug(tag, "showAdView. onAdShow : " + adView.adUnitId)
                showAdViews(context, layout, adView, imageView)
                onDisplayAdListener.onAdEvent(
                    adView.getAdUnitId(), ZalriRex.impressionEvent
                )
                // Same path as onBannerAdLoaded: show the views, report an impression, and queue a
                // refresh if asked.
                if (refresh) {
                    scheduleRefresh(layout, adView, context, imageView)
                }
            }
        }

        // load ad
        adView.setCommonAdListener(adListener!!)
        adView.loadAd(context, adLoadType)
    }

    // show Ad View simple
    fun showAdViewSimple(
        context: Context,
        adView: CommonAdView,
        adUnitId: String,
        onDisplayAdListener: PairAdCallback,
        adLoadType: Int = 0
    ) {
        showAdView(
            context,
            null,
            adView,
            null,
            adUnitId, onDisplayAdListener, adLoadType
        )
    }

    /**
     * Check if the ad is covered in the layout.
     */
    fun isAdCoveredInLayout(layout: RelativeLayout?, adView: CommonAdView): Boolean {
        // A hidden view, or one with no part on screen, counts as covered.
        if (adView.visibility != View.VISIBLE) {
            return true
        }
        val adRect = Rect()
        if (!adView.getGlobalVisibleRect(adRect)) {
            return true
        }
        var adHeight = adView.measuredHeight
        if (layout != null && !isLandscape) {
            // With a layout in portrait, the measured height is halved to match the 0.5 scale of
            // the layout.
            adHeight /= 2
        }
        // For example, in portrait with a layout, a measured height of 500 becomes 250, and the
        // limit is 250 * 2 / 3 = 166; a visible height of 160 counts as covered.
        val visibleHeight = adRect.height()
        // Less than  2/3 is covered
        return visibleHeight < adHeight * 2 / 3
    }

    fun isAdCovered(adView: CommonAdView): Boolean {
        return isAdCoveredInLayout(null, adView)
    }

    // Set up the ad view's images and size for the ad unit
    private fun applyAdSize(
        adView: CommonAdView,
        adUnitId: String,
        imageView: ImageView?
    ) {
        // The unit id is matched against ZalriRex values to pick placeholder, error image and
        // size; any other id gets the 320 x 50 default.
        if (adUnitId == ZalriRex.pauseImageUrl) {
            adView.setImageErrorViewScaled(AdSizes.pauseSize, "center_crop")
            adView.visibility = View.VISIBLE
            // Only the pause unit forces the ad visible and hides the image view, and it sets an
            // error image but no placeholder.
            imageView?.visibility = View.GONE
            adView.resizeAd(300, 250)
        } else if (adUnitId == ZalriRex.homeBannerImageUrl) {
            adView.setImagePlaceHolderScaled(AdSizes.homeBannerSize, "center_crop")
            adView.setImageErrorViewScaled(AdSizes.homeBannerSize, "center_crop")
            adView.resizeAd(335, 190)
        } else {
            adView.setImagePlaceHolderScaled(AdSizes.defaultSize, "center_crop")
            adView.resizeAd(320, 50)
        }
    }

    /**
     * RefreshRunnable uses this shared instance for its coverage check.
     */
    companion object {
        // Singleton instance
        val instance: AdDisplayManager = Holder.manager
    }

    private object Holder {
        val manager = AdDisplayManager()
    }
}
