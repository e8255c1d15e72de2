/*
 * Builds the North America feed screen: a header with a horizontal recommend-series list and a
 * message badge, above a nested parent RecyclerView whose adapter supplies the child pages. On
 * first view creation it shows a placeholder, then posts setup of the parent list and starts two
 * requests, recommend series and category list. Each request's callbacks feed the parent adapter
 * and OR a completion bit into requestState. Once both bits are set, dealRequestState either
 * clears the placeholder, marks the data loaded and may show a one-time guide, or shows the retry
 * error view if a request failed. Lifecycle hooks report browse time on pause, refresh the badge
 * on resume and cancel requests tagged with TAG on detach.
 */
package com.drabevel.phone.main.northamerica

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.phone.R
import com.drabevel.phone.account.login.ConfigManager
import com.drabevel.phone.account.login.LoginManager
import com.drabevel.phone.account.prefs.PreferenceUtils
import com.drabevel.phone.base.ui.BaseFragment
import com.drabevel.phone.data.bean.DFResponse
import com.drabevel.phone.data.bean.FailBean
import com.drabevel.phone.main.bean.CategoryInfo
import com.drabevel.phone.main.bean.MessageCountBean
import com.drabevel.phone.main.bean.RecommendSeriesPlaylists
import com.drabevel.phone.main.northamerica.adapter.ParentAdapter
import com.drabevel.phone.main.northamerica.adapter.RecommendSeriesAdapter
import com.drabevel.phone.main.northamerica.widget.NAChildRecyclerView
import com.drabevel.phone.main.northamerica.widget.NAParentRecyclerView
import com.drabevel.phone.main.view.SpacingItemDecoration
import com.drabevel.phone.network.ApiClient
import com.drabevel.phone.network.RequestManager
import com.drabevel.phone.network.api.CategoryCodeMapper
import com.drabevel.phone.network.parser.CategoryTypeParser
import com.drabevel.phone.report.EventReporter
import com.drabevel.phone.analytics.page.PageTracker
import com.drabevel.phone.search.SearchActivity
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.ui.widget.DFErrorView
import com.drabevel.phone.ui.widget.DFMatchWImageView
import com.drabevel.phone.ui.widget.DFRoundLayout
import com.drabevel.phone.ui.widget.guide.GuideBuilder
import com.drabevel.phone.ui.widget.guide.HighlightShape
import com.drabevel.phone.ui.widget.guide.component.ViewComponent
import com.drabevel.phone.user.ui.MessageActivity
import com.drabevel.phone.util.ActivityNavigator
import com.drabevel.phone.util.AppUtil
import com.drabevel.phone.util.Logger
import com.drabevel.phone.util.NetworkUtil
import com.drabevel.phone.util.PrefUtil
import org.json.JSONObject

class DFNAFragment : BaseFragment() {
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Index of the current page; onViewCreated resumes the first page only while this is 0, and it
     * is not reassigned in this class.
     */
    private var position = 0
    /**
     * Becomes true only when both initial requests finish while requestStarted is still true; it
     * decides whether onViewCreated reloads and whether recommend-series callbacks still report a
     * completion bit.
     */
    private var dataLoaded = false
    /**
     * Regenerated on every onViewCreated and read by onResume and onPause for page tracking and
     * browse reports, so onViewCreated must run before onResume.
     */
    var sessionId: String? = null
        private set
    /**
     * Persisted guide counter loaded in onViewCreated; the guide overlay and
     * ConfigManager.onDataLoaded run only while it is 0.
     */
    private var guideShowCount = 0
    private val GUIDE_KEY = "guide_recommend"
    private var recommendRecyclerView: RecyclerView? = null
    private var recommendAdapter: RecommendSeriesAdapter? = null
    private var messageIcon: ImageView? = null
    private var messageCountView: TextView? = null
    private var messageCountLayout: DFRoundLayout? = null
    private var browseStartTime: Long = 0
    private var parentRecyclerView: NAParentRecyclerView? = null
    private var parentLayoutManager: LinearLayoutManager? = null
    private var parentAdapter: ParentAdapter? = null
    /**
     * Set true when a round of requests starts and cleared by any failure callback;
     * dealRequestState reads it to choose between success and the error view.
     */
    private var requestStarted = false
    /**
     * Bitmask of finished requests, reset to 0 at the start of each networked round.
     */
    private var requestState = 0
    /**
     * Set once the first load has been posted; from then on every onResume fetches the recommend
     * series again.
     */
    private var needRefresh = false
    private var categoryList: List<CategoryInfo> = ArrayList()
    /**
     * Handed to the parent recycler in initViewPager and written by index, so entries must exist
     * for each page position.
     */
    private var positionList: MutableList<Boolean> = ArrayList()
    private var pageToken = ""
    // Bit flags marking which of the two initial requests have finished
    private val SERIES_REQUEST_FLAG = 0x01
    private val CATEGORY_REQUEST_FLAG = 0x02
    /**
     * Equals 0x03; dealRequestState acts only when requestState matches this exactly.
     */
    private val ALL_REQUESTS_FLAG = SERIES_REQUEST_FLAG or CATEGORY_REQUEST_FLAG
    /**
     * Delegates to the parent adapter's list; before initParentRecycler runs, or when that list is
     * null, a new empty list is returned, so callers that check size > 0 do nothing.
     */
    val fragmentList: List<Fragment>
        get() {
            if (parentAdapter != null && parentAdapter!!.fragmentList != null) {
                return parentAdapter!!.fragmentList
            }
            return ArrayList()
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dfna
    }


    init {
        object : NAChildFragment.ChildLoadListener {
            override fun onLoaded(loaded: Boolean) {
                positionList[position] = loaded
            }
        }
    }

    /**
     * Get the recommend ImageView of the third recommend series item
     */
    private val recommendImageView: View?
        private get() {
            val rvRecommend = rootView!!.findViewById<RecyclerView>(R.id.rv_recommend_series)
            if (rvRecommend == null || rvRecommend.adapter == null) {
                return null
            }
            // getChildAt indexes attached views, so this is the third laid-out item rather than
            // adapter position 2, and it needs more than 3 items; with 4 items child 2 is used,
            // with 3 items null is returned, as it is before layout attaches any child.
            if (rvRecommend.adapter!!.itemCount > 3) {
                val child: View = rvRecommend.getChildAt(2) ?: return null
                return child.findViewById(R.id.iv_recommed_series)
            }
            return null
        }

    private fun initParentLayoutManager() {
        // Replaces the plain LinearLayoutManager created in initParentRecycler, so the scroll rule
        // below is the one that takes effect.
        parentLayoutManager = object : LinearLayoutManager(appContext) {
            override fun canScrollVertically(): Boolean {
                // The outer list scrolls vertically only when no child list exists or the child
                // reports it is at its bottom, so the inner list consumes vertical scroll first.
                val childRecyclerView: NAChildRecyclerView? = if (parentRecyclerView != null) parentRecyclerView!!.getChildRecyclerView() else null
                return childRecyclerView == null || childRecyclerView.isAtBottom()
            }
        }
        parentRecyclerView?.setLayoutManager(parentLayoutManager)
    }

    private fun initParentRecycler() {
        parentRecyclerView = rootView!!.findViewById(R.id.rv_parent_northamerica)
        parentLayoutManager = LinearLayoutManager(context)
        // This runs from a Runnable posted in onViewCreated, after the current message, which
        // gives the root view a chance to be laid out before its height is passed to the adapter.
        val viewHeight = rootView!!.height
        parentAdapter = ParentAdapter(context, this, viewHeight)
        parentRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll event of the outer list is forwarded to the adapter so it can react to
            // the parent's position.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.d(TAG, "parent scrolling")
                if (parentAdapter != null) {
                    parentAdapter?.onParentScrolled()
                }
            }
        })
        parentRecyclerView?.setAdapter(parentAdapter)
        // The adapter is attached first; the layout manager is then swapped for the one with the
        // vertical-scroll rule.
        initParentLayoutManager()
    }

    private fun initHeaderViews() {
        messageCountView = rootView!!.findViewById(R.id.tv_message_number_na)
        messageCountLayout = rootView!!.findViewById(R.id.layout_message_number_na)
        messageCountLayout?.visibility = View.GONE
        recommendRecyclerView = rootView!!.findViewById(R.id.rv_recommend_series)
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recommendRecyclerView?.setLayoutManager(layoutManager)
        recommendAdapter = RecommendSeriesAdapter(appContext)
        recommendRecyclerView?.adapter = recommendAdapter
        // Adds the spacing decoration only when none is present, so repeated header setup does not
        // stack the spacing.
        if (recommendRecyclerView != null && recommendRecyclerView!!.getItemDecorationCount() == 0) {
            recommendRecyclerView?.addItemDecoration(SpacingItemDecoration(appContext, 12f, 0f, 0f, 12f, 0f, 0f))
        }
        messageIcon = rootView!!.findViewById(R.id.iv_message)
        messageIcon?.setOnClickListener(View.OnClickListener { ActivityNavigator.startActivity(appContext, MessageActivity().javaClass, null) })
    }

    private fun requestCategoryList() {
        val dataRequest = ApiClient.getInstance()
        dataRequest.getCategoryList(CategoryTypeParser.NORTH_AMERICA, CategoryInfo().javaClass, object : ApiClient.RequestCallback {
            override fun onSuccess(obj: Any?) {
                Logger.d(TAG, "getCategoryList onSuccess :$obj")
                // A result of another type makes this cast throw ClassCastException.
                categoryList = (obj as DFResponse<*>).result as MutableList<CategoryInfo>
                val errorView: DFErrorView? = view?.findViewById(R.id.fragment_error_view)
                if (errorView != null) errorView.setVisibility(View.GONE)
                parentAdapter?.setCategoryList(categoryList)
                dealRequestState(CATEGORY_REQUEST_FLAG)
            }

            override fun onFail(failBean: FailBean?) {
                Logger.d(TAG, "getCategoryList onFail :" + failBean?.errorMessage)
                // Clearing requestStarted makes the completed round end in the error view instead
                // of the loaded state.
                requestStarted = false
                dealRequestState(CATEGORY_REQUEST_FLAG)
            }
        }).setTag(TAG)
    }

    private fun requestData() {
        requestStarted = true
        if (NetworkUtil.isNetworkAvailable()) {
            Logger.d(TAG, "requestDatas.")
            // Clears both completion bits so results from an earlier round cannot make this round
            // look finished.
            requestState = 0
            requestRecommendSeries()
            requestCategoryList()
        } else {
            // With no network, neither request is sent, so both bits are set here to close out the
            // round. requestStarted is cleared first, so dealRequestState takes its failure branch
            // and dataLoaded stays false; showErrorView(0) then shows the no-network error.
            requestStarted = false
            dealRequestState(ALL_REQUESTS_FLAG)
            showErrorView(0)
        }
    }

    private fun requestMessageCount() {
        Logger.d(TAG, "requestMessageNumber")
        val dataRequest = ApiClient.getInstance()
        val uid: String = if (LoginManager.isGuest()) "" else PreferenceUtils.getUserId()
        dataRequest.getMessageCount(MessageCountBean::class.java, uid, object : ApiClient.RequestCallback {
            override fun onSuccess(obj: Any?) {
                if (obj == null || obj !is DFResponse<*>) {
                    return
                }
                val result: MessageCountBean = obj.result as MessageCountBean
                // User and system messages are summed for the badge: 70 + 40 = 110 shows "99", 5
                // shows "5", and 0 hides the badge.
                val count: Int = result.getMsgCount() + result.getSysMsgCount()
                if (count > 0) {
                    if (count > 99) {
                        messageCountView?.text = "99"
                    } else {
                        messageCountView?.text = "" + Integer.toString(count)
                    }
                    messageCountLayout?.visibility = View.VISIBLE
                } else {
                    messageCountLayout?.visibility = View.GONE
                }
            }

            override fun onFail(failBean: FailBean?) {
                messageCountLayout?.visibility = View.GONE
            }
        }).setTag(TAG)
    }

    /**
     * Get recommend series
     */
    private fun requestRecommendSeries() {
        // When offline this returns without setting a completion bit; inside requestData the
        // network is already checked, so this branch matters for the refresh from onResume.
        if (!NetworkUtil.isNetworkAvailable()) {
            showErrorView(0)
            return
        }
        val dataRequest = ApiClient.getInstance()
        dataRequest.getRecommendSeries(RecommendSeriesPlaylists().javaClass, CategoryCodeMapper.getCategoryCode(CategoryTypeParser.NORTH_AMERICA), pageToken, object : ApiClient.RequestCallback {
            override fun onSuccess(obj: Any?) {
                Logger.d(TAG, "requestRecommendSeries onSuccess :$obj")
                if (obj is DFResponse<*>) {
                    val playlists = obj.result as RecommendSeriesPlaylists
                    // Drop playlists without id or title
                    val iterator = playlists.seriesPlaylists.iterator()
                    while (iterator.hasNext()) {
                        val bean = iterator.next()
                        if (TextUtils.isEmpty(bean.seriesPlaylistId)) {
                            iterator.remove()
                            continue
                        }
                        if (TextUtils.isEmpty(bean.seriesPlaylistTitle)) {
                            iterator.remove()
                        }
                    }
                    // When the list starts with favorites, the first non-favorite is flagged to
                    // draw a line at the boundary, e.g. [fav, fav, other, other] marks index 2; an
                    // all-favorite list marks nothing.
                    if (playlists.seriesPlaylists.isNotEmpty() && playlists.seriesPlaylists[0].isFavorite) {
                        var i = 0
                        val size = playlists.seriesPlaylists.size
                        while (i < size) {
                            val bean = playlists.seriesPlaylists[i]
                            if (!bean.isFavorite) {
                                bean.setDisplayLine(true)
                                break
                            }
                            i++
                        }
                    }
                    parentAdapter?.setRecommendSeries(playlists.seriesPlaylists)
                }
                // After the first load, refreshes from onResume only update the adapter and leave
                // requestState alone.
                if (!dataLoaded) {
                    dealRequestState(SERIES_REQUEST_FLAG)
                }
            }

            override fun onFail(failBean: FailBean?) {
                Logger.d(TAG, "requestRecommendSeries onFail :" + failBean?.errorMessage)
                requestStarted = false
                if (!dataLoaded) {
                    dealRequestState(SERIES_REQUEST_FLAG)
                }
            }
        }).setTag(TAG)
    }

    private fun initViewPager() {
        // Without a fragment manager nothing is built and pagerAdapter stays null, so the next
        // onViewCreated tries again.
        if (fragmentManager == null) {
            return
        }
        parentRecyclerView?.setPositionList(positionList)
        val fm: FragmentManager = fragmentManager!!
        pagerAdapter = object : FragmentPagerAdapter(fm) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            // Titles come from categoryList at the same index as fragmentList, so the two lists
            // must line up; a shorter categoryList throws IndexOutOfBoundsException.
            override fun getPageTitle(position: Int): CharSequence {
                return categoryList[position].name
            }
        }
        requireView().findViewById<View>(R.id.common_search).setOnClickListener(View.OnClickListener {
            val intent = Intent(context, SearchActivity().javaClass)
            intent.putExtra("autoFocusFlag", true)
            ActivityNavigator.startActivity(context, SearchActivity().javaClass, intent)
        })
    }

    private fun showGuideOverlay() {
        // The listener fires on every layout pass until the third recommend image exists and an
        // activity is attached, then shows the guide once and removes itself so later layouts do
        // not show it again.
        rootView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            public override fun onGlobalLayout() {
                val img = recommendImageView
                if (img != null) {
                    val guideView = LayoutInflater.from(appContext).inflate(
                            R.layout.layout_guide_recommend, rootView as ViewGroup, false)
                    if (activity != null) {
                        val builder = GuideBuilder(requireActivity())
                        builder.setGuideKey(GUIDE_KEY)
                        builder.addHighlight(img, ViewComponent(guideView))
                        builder.applyDefaults()
                        builder.setShape(HighlightShape.Circle)
                        builder.show()
                        // Storing the incremented count makes guideShowCount non-zero on later
                        // launches, which keeps dealRequestState from showing the guide again.
                        PrefUtil.putInt(appContext, GUIDE_KEY, ++guideShowCount)
                        guideShown = true
                        rootView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        // The first page is expected to be the latest-content fragment; playback, status and
        // bitmap calls go to it only when it is that type. Here its playback stops (status 0, as
        // before any play).
        if (fragmentList.size > 0 && fragmentList[0] is NALatestFragment) {
            (fragmentList[0] as NALatestFragment).updatePlayStatus(0)
        }
    }

    override fun onDetach() {
        super.onDetach()
        Logger.d(TAG, "onDetach")
        // Every request here is tagged with TAG, so this cancels all of this fragment's pending
        // calls once it is detached.
        RequestManager.getInstance().cancel(TAG)
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
        val browseEvent = BrowseEvent()
        browseEvent.setOpenTime(browseStartTime)
        browseEvent.setCloseTime(System.currentTimeMillis())
        // Duration is whole seconds, truncated: a 125400 ms visit reports 125.
        browseEvent.setDuration(((System.currentTimeMillis() - browseStartTime) / 1000).toInt())
        browseEvent.setPageName("northAmerica")
        val browseData: JSONObject = browseEvent.toJson()
        EventReporter.getInstance().report(browseData, sessionId)
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        browseStartTime = System.currentTimeMillis()
        PageTracker.setPageName("northAmerica")
        // The non-null assertion relies on onViewCreated having set sessionId before the fragment
        // resumes.
        PageTracker.setSessionId(sessionId!!)
        requestMessageCount()
        if (needRefresh) {
            requestRecommendSeries()
        }
    }

    /**
     * Callbacks can arrive in either order and synchronization serializes the updates; ORing bits
     * makes the result order-independent, e.g. series first gives 0x01 and category then gives
     * 0x03, which triggers the check.
     */
    @Synchronized
    private fun dealRequestState(flag: Int) {
        requestState = requestState or flag
        Logger.d(TAG, "dealRequestState : $requestState")
        if (requestState == ALL_REQUESTS_FLAG) {
            if (requestStarted) {
                val errorView: DFErrorView? = view?.findViewById(R.id.fragment_error_view)
                if (errorView != null) errorView.setVisibility(View.GONE)
                setPlaceholderVisible(false)
                dataLoaded = true
                if (guideShowCount == 0) {
                    ConfigManager.getInstance().onDataLoaded()
                }
                if (guideShowCount == 0) {
                    showGuideOverlay()
                }
            } else {
                // Error type 1 marks a finished round with a failed request, as opposed to type 0
                // for no network.
                showErrorView(1)
                dataLoaded = false
            }
        }
    }

    private fun showErrorView(errorViewType: Int) {
        // The placeholder is hidden before the error view shows, so the two never appear together.
        setPlaceholderVisible(false)
        var errorView: DFErrorView? = view?.findViewById(R.id.fragment_error_view)
        errorView?.setErrorType(errorViewType)
        errorView = view?.findViewById(R.id.fragment_error_view)
        errorView?.setErrorViewClickListener(object : DFErrorView.ErrorViewClickListener {
            override fun onErrorAction(type: Int) {
                Logger.i(TAG, "onErrorViewBtnClick :$errorViewType")
                // The retry only runs when the view reports action type 0; it shows the
                // placeholder, which also hides the error view, then restarts both requests and
                // the badge count.
                if (type == 0) {
                    setPlaceholderVisible(true)
                    requestData()
                    requestMessageCount()
                }
            }
        })
        errorView = view?.findViewById(R.id.fragment_error_view)
        errorView?.visibility = View.VISIBLE
    }

    /**
     * Showing the placeholder also hides the error view; hiding it leaves the error view
     * unchanged.
     */
    private fun setPlaceholderVisible(visible: Boolean) {
        val placeholder: DFMatchWImageView? = view?.findViewById(R.id.placeholder)
        placeholder?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val errorView: DFErrorView? = view?.findViewById(R.id.fragment_error_view)
            errorView?.visibility = View.GONE
        }
    }

    /**
     * Forwards the play status to the first page only when that page is an NALatestFragment.
     */
    fun notifyLatestFragment(playStatus: Int) {
        if (fragmentList.size > 0 && fragmentList[0] is NALatestFragment) {
            (fragmentList[0] as NALatestFragment).updatePlayStatus(playStatus)
        }
    }

    /**
     * Passes the bitmap, possibly null, to the first page under the same type check.
     */
    fun setLatestBitmap(bitmap: Bitmap?) {
        if (fragmentList.size > 0 && fragmentList[0] is NALatestFragment) {
            (fragmentList[0] as NALatestFragment).setBitmap(bitmap)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG, "onViewCreated")
        // Read before any load can finish, so dealRequestState sees the persisted guide count.
        guideShowCount = PrefUtil.getInt(appContext, GUIDE_KEY)
        if (pagerAdapter == null) {
            initViewPager()
        }
        // When data was already loaded and only the view was rebuilt, the placeholder is cleared
        // and no new requests are sent.
        if (dataLoaded) {
            setPlaceholderVisible(false)
        } else {
            initHeaderViews()
            setPlaceholderVisible(true)
            // Parent list setup and the requests are deferred to a posted Runnable so they run
            // after the root view has had a chance to lay out.
            rootView!!.post(Runnable {
                initParentRecycler()
                parentAdapter?.notifyDataSetChanged()
                requestData()
                // Marks that the first load has begun, so every following onResume refreshes the
                // recommend series.
                needRefresh = true
            })
        }
        // The first page is resumed by hand only when it is an NALatestFragment and the current
        // page index is 0.
        if (fragmentList.size > 0 && fragmentList[0] is NALatestFragment && position == 0) {
            (fragmentList[0] as NALatestFragment).onResume()
        }
        // Each view creation starts a new session, which later page tracking and browse reports
        // use.
        sessionId = AppUtil.generateSessionId()
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d(TAG, "onAttach")
    }

    companion object {
        private const val TAG = "DFNAFragment"
        private var sGuideShown = false
        /**
         * Backed by a companion field, so the flag is shared by every instance in the process;
         * showGuideOverlay sets it to true.
         */
        var guideShown: Boolean
            get() = sGuideShown
            set(guideShown) {
                sGuideShown = guideShown
            }
    }
}
