/*
 * Shows a list of BannerBean items as an auto-advancing ViewPager carousel, or a default
 * placeholder image when the list is empty. setData stores the list and page name. populatePages
 * then inflates one page per item, either a native ad or an image with a caption and an optional
 * category label. In cycle mode it also wraps the pages with a copy of the last item in front and
 * a copy of the first at the end. Page-change callbacks map a landing on either copy back to its
 * real page, lazily load images, and reschedule a main-looper Handler that advances one page every
 * five seconds. The showing, isAuto and autoScrollAble flags together gate that timer, and window
 * visibility pauses and restores it.
 */
package com.drabevel.module_epg.view

import app.tracking.AdConfigProvider
import ads2.AdDisplayManager
import app.zalrirex.ZalriRex
import app.intent.RootTemplateMapper
import app.statistics.AdEventSender
import app.ui.adapter.ListPagerAdapter
import app.util2.ImageLoader
import app.util2.LogUtils
import app.util2.dp2px
import app.util2.getScreenWidth
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.drabevel.common.widget.HXRoundTextView
import com.drabevel.common.widget.indicator.CirclePageIndicator
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.GoogleAdEvent
import com.drabevel.module_epg.R
import com.drabevel.module_epg.bean.BannerBean
import java.util.ArrayList

/**
 * 轮播Banner
 */
class HXBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs
), ViewPager.OnPageChangeListener {

    /**
     * When true, the page list carries a duplicate page at each end; populatePages turns it off
     * for a single banner.
     */
    private var cycleMode = true
    private var isAuto = false
    /**
     * Whether the banner counts as on screen; an auto-advance is scheduled only while this and
     * isAuto are both true.
     */
    private var showing = false
    private var handler: Handler? = null
    private var viewPager: ViewPager? = null
    private var placeHolderImageView: ImageView? = null
    private var pageIndicator: CirclePageIndicator? = null
    private var adapter: ListPagerAdapter<View>? = null
    /**
     * Pager index of the real page last selected; after a wrap it holds the real page's index
     * rather than the duplicate's, and the timer advances from it.
     */
    private var currentPosition = 0
    private var pageName: String? = null
    private var itemClickListener: OnBannerItemClickListener? = null
    /**
     * Holds showing while the window is GONE so that VISIBLE can restore it; it starts false.
     */
    private var mShowBeforeHidden = false
    private var autoScrollAble = true
    private var bannerList: List<BannerBean?> = emptyList()
    /**
     * Pager pages in display order; resetState hands this same list to the adapter, so
     * populatePages refills it in place and then notifies the adapter.
     */
    private val mPageViews = ArrayList<View>()
    private var mContext: Context? = null

    /**
     * Runs after the property initializers above, so mPageViews already exists when resetState
     * passes it to the adapter; moved above them, this block would pass a null list.
     */
    init {
        mContext = context
        initView()
    }

    fun createPageView(position: Int): View {
        val pageView: View? =
            LayoutInflater.from(getContext()).inflate(R.layout.module_epg_banner_page, null)
        // position indexes bannerList, not the pager; a null bean leaves the inflated page with
        // its layout defaults.
        val bannerBean: BannerBean? = bannerList[position]
        bannerBean?.let {
            val adView = pageView?.findViewById<CommonAdView>(R.id.module_epg_id_ad)
            val imageView = pageView?.findViewById<ImageView>(R.id.picture)
            val infoLayout = pageView?.findViewById<LinearLayout>(R.id.info_layout)
            if (it.isAdNative) {
                adView?.visibility = View.VISIBLE
                imageView?.visibility = View.GONE
                infoLayout?.visibility = View.GONE
                adView?.setAutoRefreshAble(false)
                adView?.let {
                    AdDisplayManager.instance.showAdViewSimple(
                        context,
                        it,
                        ZalriRex.homeBannerImageUrl,
                        { adUnitId, actionType ->
                            run {
                                // Each ad callback builds a fresh GoogleAdEvent with the reporting
                                // ad unit and action, then sends it as JSON.
                                val event = GoogleAdEvent()
                                event.eventName = "googleAdEvent"
                                event.pageName = AdConfigProvider.getTopPageName()
                                val content = GoogleAdEvent.Content()
                                content.type = ZalriRex.imageType
                                content.adUnit = adUnitId
                                content.action = actionType
                                event.content = content
                                AdEventSender.sendEvent(event.toJson())
                            }
                        },
                        1
                    )
                }
            } else {
                adView?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
                infoLayout?.visibility = View.VISIBLE

                // The click reports the bean and its bannerList index, so both copies of a wrapped
                // item report the same index.
                pageView?.setOnClickListener { _ ->
                    run {
                        itemClickListener?.onItemClick(it, position)
                    }
                }

                // Only the first item's image loads here; the others load in onPageSelected when
                // first reached.
                if (position == 0) {
                    ImageLoader.instance.postLoadImage(
                        it.getImage()?.mLandscape,
                        R.drawable.module_epg_banner_default,
                        imageView
                    )
                }


                // The caption prefers the description and falls back to the name; when both are
                // empty the info row is hidden.
                val bannerName =
                    if (it.description.isNullOrEmpty()) it.getName() else it.description
                if (!bannerName.isNullOrEmpty()) {
                    val textView = pageView?.findViewById<TextView>(R.id.information)
                    textView?.text = bannerName

                    var qaText: HXRoundTextView? = null
                    qaText = pageView?.findViewById(R.id.qa_textview)
                    var mapType: String? = null
                    // The category label is changed only on pages whose pageName maps to home and
                    // whose target is non-null; otherwise qa_textview keeps its layout default.
                    pageName?.let { pageKey ->
                        if (RootTemplateMapper.getValue(pageKey).equals("home")) {
                            if (it.target != null) {
                                var navigation = it.target?.mRootId
                                // A target without a rootId leaves mapType null.
                                mapType = navigation?.let { rootId -> RootTemplateMapper.getType(rootId) }
                                // 仅在没有跳转链接时显示分类标签
                                if (it.target?.mUrl.isNullOrEmpty() == true) {
                                    if (mapType.isNullOrEmpty()) {
                                        qaText?.visibility = View.GONE
                                    } else {
                                        qaText?.visibility = View.VISIBLE
                                        qaText?.text = mapType
                                    }
                                }
                            }
                        }
                    }
                } else {
                    infoLayout?.visibility = View.GONE
                }
            }
        }
        return pageView!!
    }

    /**
     * Order matters: resetState creates the adapter that initViews attaches to the pager, and the
     * handler exists only after initHandler.
     */
    fun initView() {
        resetState()
        initViews()
        initHandler()
    }

    /**
     * With banners A, B and C in cycle mode, the pages are C, A, B, C, A and the pager starts at
     * index 1 (A); a single banner gives one page with cycle mode turned off.
     */
    fun populatePages() {
        mPageViews.clear()
        // An empty list leaves mPageViews cleared but does not notify the adapter.
        if (bannerList.isEmpty()) {
            LogUtils.instance.logError(TAG, "initBannerView. mBannerList is null")
            return
        }
        val viewCount = bannerList.size
        if (cycleMode && viewCount == 1) {
            cycleMode = false
        }
        if (cycleMode) {
            mPageViews.add(createPageView(viewCount - 1))
        }
        for (i in 0 until viewCount) {
            mPageViews.add(createPageView(i))
        }
        if (cycleMode) {
            mPageViews.add(createPageView(0))
        }
        pageIndicator?.setCycleMode(cycleMode)
        adapter?.notifyDataSetChanged()
        viewPager?.currentItem = if (cycleMode) 1 else 0
    }

    /**
     * Builds a fresh adapter bound to mPageViews; it must run before initViews, which installs
     * this adapter on the pager.
     */
    fun resetState() {
        cycleMode = true
        currentPosition = 0
        adapter = ListPagerAdapter<View>()
        adapter?.setItems(mPageViews)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (mPageViews.size < 2) {
            return
        }
        // Dragging cancels the pending auto-advance; reaching idle reschedules it through
        // startScroll, so the timer restarts after a settle only while auto scroll is on.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            handler?.removeMessages(MESSAGE_SCROLL_START)
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Snapping to currentPosition without animation finishes a wrap: with 5 pages, landing
            // on index 4 made onPageSelected set currentPosition to 1, so idle jumps to the real
            // first page without a visible scroll.
            viewPager?.setCurrentItem(currentPosition, false)
            startScroll()
        }
    }

    override fun onPageScrolled(
        arg0: Int, arg1: Float, arg2: Int
    ) {
    }

    /**
     * Removing before sending keeps at most one advance pending; the message is queued for
     * SCROLL_DELAY ms only when autoScrollAble, isAuto and showing are all true.
     */
    fun startScroll() {
        LogUtils.instance.logDebug(
            TAG,
            "startScroll. mIsAuto : $isAuto, mShowing : $showing, autoScrollAble: $autoScrollAble"
        )
        if (!autoScrollAble) {
            handler?.removeMessages(MESSAGE_SCROLL_START)
            return
        }

        // 手动
        if (!isAuto) {
            handler?.removeMessages(MESSAGE_SCROLL_START)
        }

        // 自动滚动
        if (isAuto && showing) {
            handler?.removeMessages(MESSAGE_SCROLL_START)
            handler?.sendEmptyMessageDelayed(MESSAGE_SCROLL_START, SCROLL_DELAY.toLong())
        }
    }

    override fun onPageSelected(position: Int) {
        val pageCount = mPageViews.size
        currentPosition = position
        if (cycleMode) {
            // Index 0 copies the last item and index pageCount-1 copies the first, so
            // currentPosition is redirected to the real page; with 5 pages, 0 becomes 3 and 4
            // becomes 1.
            if (position == 0) {
                currentPosition = pageCount - 2
            } else if (position == pageCount - 1) {
                currentPosition = 1
            }
            // In cycle mode pager index p shows bannerList[p-1]; index 1 is skipped because its
            // image loads at creation, and both end copies fail these checks. Ad pages load
            // nothing, and outside cycle mode nothing loads here.
            if (position > 1 && mPageViews.size > currentPosition && bannerList.size > position - 1) {
                val bean: BannerBean? = bannerList[position - 1]

                if (bean == null || bean.isAdNative) {
                    return
                }


                val view: View? = mPageViews.get(currentPosition)
                // A true tag marks a page whose image was already requested, so each page loads at
                // most once.
                if (view?.tag != true) {
                    val imageView: ImageView? = mPageViews.get(currentPosition)?.findViewById(R.id.picture)
                    ImageLoader.instance.postLoadImage(
                        bean.getImage()?.mLandscape,
                        R.drawable.module_epg_banner_default,
                        imageView
                    )
                    mPageViews.get(currentPosition)?.tag = true
                }
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        when (visibility) {
            VISIBLE -> {
                // showing is replaced by the flag saved on the last GONE, which starts false, so a
                // VISIBLE event before any GONE turns showing off.
                showing = mShowBeforeHidden
                if (showing) {
                    startScroll()
                }
            }

            GONE -> {
                mShowBeforeHidden = showing
                handler?.removeMessages(MESSAGE_SCROLL_START)
                showing = false
            }

            // INVISIBLE leaves both the flag and any pending advance unchanged.
            INVISIBLE -> {
            }
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * A single banner never auto-advances; for longer lists this sets cycleMode back to true
     * without rebuilding the pages.
     */
    fun setAuto(v: Boolean) {
        if (bannerList.size == 1) {
            return
        }
        isAuto = v
        cycleMode = true
        startScroll()
    }

    /**
     * Unless the list holds a single banner, false also clears isAuto through setAuto and cancels
     * any pending advance, while true re-enables both.
     */
    fun setAutoScrollAble(autoScrollAble: Boolean) {
        this.autoScrollAble = autoScrollAble
        setAuto(autoScrollAble)
    }

    fun setBannerShowing(bannerShowing: Boolean) {
        LogUtils.instance.logDebug(TAG, "setBannerShowing, showing: $bannerShowing")
        showing = bannerShowing
        if (showing) {
            adapter?.notifyDataSetChanged()
            startScroll()
        } else {
            // Hiding clears every pending message and posted callback on this handler, not only
            // the scroll message.
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Only sets the flag; setData and setAuto both reset it to true, so the value does not survive
     * either call.
     */
    fun setCycle(cycle: Boolean) {
        this.cycleMode = cycle
    }

    fun setOnBannerItemClickListener(onBannerItemClickListener: OnBannerItemClickListener?) {
        itemClickListener = onBannerItemClickListener
    }

    /**
     * handler 处理
     */
    fun initHandler() {
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MESSAGE_SCROLL_START -> {
                        val totalCount = mPageViews.size
                        if (totalCount > 1) {
                            // Steps forward from currentPosition modulo the page count; with 5
                            // pages, 3 goes to 4 (the copy of the first item), which
                            // onPageSelected and the idle snap turn into index 1. The next advance
                            // is scheduled by the idle callback calling startScroll, not here.
                            val position = (currentPosition + 1) % mPageViews.size
                            viewPager!!.setCurrentItem(position, true)
                            if (position == totalCount) {
                                viewPager!!.setCurrentItem(1, false)
                            }
                            LogUtils.instance.logDebug(
                                TAG, "initHandler. MESSAGE_SCROLL_START, "
                                        + "position : $position" + ", mCurrentPosition : "
                                        + currentPosition + ", size : $totalCount"
                            )
                        }
                    }

                    MESSAGE_SCROLL_STOP -> {
                        handler!!.removeMessages(MESSAGE_SCROLL_START)
                    }
                }
                super.handleMessage(msg)
            }
        }
    }

    fun initViews() {
        val mView: View? =
            LayoutInflater.from(getContext()).inflate(R.layout.module_epg_banner, this)
        placeHolderImageView = mView?.findViewById(R.id.placeholder)
        viewPager = mView?.findViewById(R.id.viewpager)
        pageIndicator = mView?.findViewById(R.id.indicator)
        // The pager height is 9/16 of the screen width in integer arithmetic, so 1080 px gives
        // 607; the placeholder is 20 dp shorter and has 20 dp margins on the left, right and
        // bottom.
        val bannerHeight = getScreenWidth(context) * 9 / 16
        val displayHeight = bannerHeight - dp2px(
            context, 20f
        )

        val displayLp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, displayHeight
        )
        displayLp.setMargins(
            dp2px(context, 20f),
            0,
            dp2px(context, 20f),
            dp2px(context, 20f)
        )
        placeHolderImageView?.setLayoutParams(displayLp)

        val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight
        )

        viewPager?.setLayoutParams(lp)
        viewPager?.setAdapter(adapter)
        // This view receives the page callbacks that drive wrapping, lazy loading and
        // auto-advance.
        viewPager?.addOnPageChangeListener(this)
        pageIndicator?.viewPager = viewPager
    }

    fun setData(bannerList: List<BannerBean>?, pageName: String?) {
        // A null or empty list shows the default image and hides the pager and indicator, leaving
        // the stored list and pages as they were.
        if (bannerList.isNullOrEmpty()) {
            placeHolderImageView?.visibility = View.VISIBLE
            ImageLoader.instance.loadResourceImage(
                R.drawable.module_epg_banner_default, placeHolderImageView
            )
            viewPager?.visibility = View.GONE
            pageIndicator?.visibility = View.GONE
        } else {
            placeHolderImageView?.visibility = View.GONE
            viewPager?.visibility = View.VISIBLE
            pageIndicator?.visibility = View.VISIBLE
            this.pageName = pageName
            this.bannerList = bannerList
            // cycleMode is reset before the pages are built, so an earlier setCycle(false) has no
            // effect here; setAuto(true) then starts the timer if the banner is showing.
            cycleMode = true
            populatePages()
            setAuto(true)
        }
    }

    /**
     * Receives the clicked bean and its bannerList index; ad pages get no click listener in
     * createPageView.
     */
    interface OnBannerItemClickListener {
        fun onItemClick(bean: BannerBean?, position: Int)
    }

    companion object {
        private const val TAG: String = "HXBannerView"
        private const val MESSAGE_SCROLL_START: Int = 0
        private const val MESSAGE_SCROLL_STOP: Int = 1
        /**
         * Delay in milliseconds between auto-advances.
         */
        private const val SCROLL_DELAY: Int = 5000
    }

}
