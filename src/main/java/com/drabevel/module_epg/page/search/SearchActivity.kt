/*
 * Runs the search screen, which has a search bar, a start view with hot words, history and an ad,
 * and a tabbed result pager. onCreate injects route arguments, builds views and adapters, asks the
 * view model for hot words, loads saved history, then observes the view model's LiveData. Every
 * search, whether from the bar, a hot word or a history item, goes through executeSearch, which
 * calls searchAll and saves the keyword. Results, errors and hot words come back through the
 * observers, which switch among three layouts via showState. The history is held in searchHistory
 * and mirrored as JSON under the "search_history" preference key.
 */
package com.drabevel.module_epg.page.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.zalrirex.ZalriRex
import app.tracking.AdConfigProvider
import app.pip.PipController
import app.search.SearchViewModel
import app.search2.HistoryAdapter
import app.search2.TopSearchAdapter
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.intent.RootTemplateMapper
import app.util2.LogUtils
import app.util2.PrefStore
import app.util2.isBlank
import ads2.AdDisplayManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.network.ErrorResponse
import com.drabevel.lib_ad.image.view.CommonAdView
import com.drabevel.lib_statistic.bean.SearchClickEvent
import com.drabevel.lib_ucenter.view.ErrorView
import app.resids.FlagIds
import com.drabevel.module_epg.R
import com.drabevel.module_epg.bean.SearchResultBean
import com.drabevel.module_epg.bean.TopSearchListBean
import app.binding4.SearchBindingBase
import com.drabevel.module_epg.page.search.bean.SearchAllBean
import com.drabevel.module_epg.page.search.bean.SearchHistory
import com.drabevel.module_epg.page.search.fragment.FragmentResultAll
import com.drabevel.module_epg.page.search.fragment.FragmentResultClassicTv
import com.drabevel.module_epg.page.search.fragment.FragmentResultLive
import com.drabevel.module_epg.page.search.fragment.FragmentResultOriginal
import com.drabevel.module_epg.page.search.widget.HXListView
import com.drabevel.module_epg.page.search.widget.NavItemView
import com.drabevel.module_epg.page.search.widget.SearchBar
import app.series.ui.SeriesListView
import java.util.Random

@Route(path = "/epg/SearchActivity")
class SearchActivity : BaseActivity() {

    private lateinit var mState: SearchViewModel

    private lateinit var mBinding: SearchBindingBase
    private lateinit var mSearchHistoryListView: HXListView
    private lateinit var mHotLayout: HXListView
    /**
     * Kept so that showSearchResult can hand the same adapter back to the pager after rebuilding
     * fragmentList.
     */
    private var pagerAdapter: FragmentStateAdapter? = null

    private lateinit var historyGroup: Group
    private lateinit var mClearHistoryBtn: TextView

    private var hotAdapter: TopSearchAdapter? = null
    private var historyAdapter: HistoryAdapter? = null

    /**
     * Applied to the search bar at the end of onCreate, after the views exist.
     */
    private var autoFocus: Boolean = false

    /**
     * Filled by ARouter injection in onCreate from the "param" Bundle extra; checkSearchType reads
     * its "search_type" entry.
     */
    @JvmField
    @Autowired(name = "param")
    var param: Bundle? = null

    /**
     * Created on the first error without a query and kept afterwards.
     */
    private var errorView: ErrorView? = null
    /**
     * Created on the first error that carries a query, then reused for later ones.
     */
    private var seriesListView: SeriesListView? = null
    /**
     * The four result fragments are created once, and their identity also defines the stable page
     * IDs in pageId.
     */
    private var resultFragmentAll =
        FragmentResultAll()
    private var resultFragmentClassicTv =
        FragmentResultClassicTv()
    private var resultFragmentLive =
        FragmentResultLive()
    private var resultFragmentOriginal =
        FragmentResultOriginal()
    /**
     * Current pages in tab order. It starts with all four fragments and is rebuilt by
     * showSearchResult to hold only the non-empty categories.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * mState is assigned in initViews, so initViews must run before this is read or the lateinit
     * access throws.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_search, FlagIds.viewModel, mState)
    }

    override fun initViews() {
        mState = createViewModel(SearchViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = this.binding as SearchBindingBase

        // Injection must come before checkSearchType, which reads param.
        ARouter.getInstance().inject(this)

        checkSearchType()
        initIntent()
        // initView must run before requestData, because loadSearchHistory uses historyGroup and
        // historyAdapter, which initView sets up.
        initView()
        requestData()
        initViewObservable()

        mBinding.searchBar.setAutoFocus(autoFocus)
    }

    private fun initViewObservable() {
        mState.searchAllResult.observe(this, FunctionObserver<SearchAllBean> {
            // A successful search shows the result area, and showSearchResult then rebuilds the
            // tabs and pages.
            showState(1)
            showSearchResult(it)
        })

        mState.searchAllError.observe(this, FunctionObserver<ErrorResponse> {
            mBinding.headerLayout.visibility = View.GONE

            showState(3)

            // When the error carries a query, the hot-word series are shown under that query in a
            // SeriesListView as a fallback list. Otherwise a generic ErrorView is used.
            val responseString = it.query
            if (responseString != null) {
                if (seriesListView == null) {
                    seriesListView = SeriesListView(this)
                }
                seriesListView?.setLoadFinished()
                seriesListView?.setRefreshing(true)

                // Collects the series of every non-null hot item; filterNotNull then drops items
                // whose series is null.
                val seriesList: MutableList<SeriesBean?> = ArrayList()
                if (hotAdapter?.itemsRes != null) {
                    val hotList = hotAdapter?.itemsRes!!
                    for (item in hotList) {
                        if (item == null)
                        {
                            continue
                        }
                        seriesList.add(item.series)
                    }
                }
                val searchResultBean: SearchResultBean = SearchResultBean(0, 1, 100, seriesList.filterNotNull())
                val seriesInfoList = searchResultBean.series
                seriesListView?.setData(responseString, seriesInfoList)
                seriesListView?.scrollToTop(0)

                // The content frame holds one view at a time, so it is cleared before the new view
                // is added.
                mBinding.contentFrame.removeAllViews()
                mBinding.contentFrame.addView(seriesListView)
            } else if (errorView == null) {
                errorView = ErrorView(this)
                errorView!!.setErrorType(1)
                mBinding.contentFrame.removeAllViews()
                mBinding.contentFrame.addView(errorView)
            }
        })

        mState.topSearchResult.observe(this, FunctionObserver<TopSearchListBean> {
            val topSearchBean = it

            // The arrival of hot words puts the screen back on the start view.
            showState(2)

            hotAdapter?.setItems(topSearchBean.list?.toMutableList())
            hotAdapter?.notifyDataSetChanged()

            // Picks a random hot word as the search bar hint, so with 4 words nextInt(4) gives an
            // index from 0 to 3. The size check keeps nextInt from getting 0, which would throw.
            if (topSearchBean.list?.size ?: 0 > 0) {
                val hotRandom = Random().nextInt(topSearchBean.list!!.size)
                mBinding.searchBar.setHint(topSearchBean.list!![hotRandom]?.keyword)
            }
        })

        mState.topSearchError.observe(this, FunctionObserver<ErrorResponse> {
            // A failure is only logged, and the hot list and hint keep their previous content.
            LogUtils.logError("PlatformUtil", "getRankingList error")
        })

    }

    private fun requestData() {
        mState.topSearchWords()
        loadSearchHistory()
    }

    private fun initView() {
        // 设置 ViewPager 必须要设置适配器
        fragmentList.add(resultFragmentAll)
        fragmentList.add(resultFragmentClassicTv)
        fragmentList.add(resultFragmentLive)
        fragmentList.add(resultFragmentOriginal)
        // Item IDs come from pageId, which is a fragment's fixed index among the four rather than
        // its position, so ViewPager2 can match fragments to their state after showSearchResult
        // drops pages. For example, with only live results, position 1 maps to ID 2.
        pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragmentList.size
            override fun createFragment(position: Int) = fragmentList[position]
            override fun getItemId(position: Int) = pageId(fragmentList[position])
            override fun containsItem(itemId: Long) = fragmentList.any { pageId(it) == itemId }
        }

        mBinding.viewPager.adapter = pagerAdapter
        // Swiping is disabled, so page changes come only from tab selection.
        mBinding.viewPager.isUserInputEnabled = false
        // This is computed while all four fragments are present, so up to three pages stay alive
        // beside the current one, and later shrinking of fragmentList does not change it.
        mBinding.viewPager.offscreenPageLimit = fragmentList.size - 1

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Every tab's custom view must be a NavItemView, as created in showSearchResult;
                // the cast throws for any other view.
                val tabItem = tab?.customView as NavItemView

                tabItem.setSelect(true)
                // Jumps without animation to the page at the tab's position, which matches the
                // fragmentList order.
                mBinding.viewPager.setCurrentItem(tab!!.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabItem = tab?.customView as NavItemView

                tabItem.setSelect(false)
            }

        })

        initAd()

        val svSearchMain = mBinding.emptyStateView
        mSearchHistoryListView = svSearchMain.findViewById(R.id.history_listview)
        historyGroup = svSearchMain.findViewById(R.id.group_history)
        mClearHistoryBtn = svSearchMain.findViewById(R.id.tv_clearHistory)
        // Clearing drops the in-memory history, removes the stored JSON and hides the history
        // group.
        mClearHistoryBtn.setOnClickListener{
            searchHistory = null
            PrefStore.putString("search_history", null)
            historyGroup.visibility =
                View.GONE
        }

        initHistoryAdapter()

        mHotLayout = svSearchMain.findViewById(R.id.hot_list_layout)
        hotAdapter = TopSearchAdapter(this)
        mHotLayout.adapter = hotAdapter
        hotAdapter!!.setItemClickListener(object : TopSearchAdapter.OnItemClickListener {
            override fun onItemClick(keyword: String?, isStar: Boolean, position: Int) {
                executeSearch(keyword)

                // The hot word's list position is reported with the click.
                sendHotwordEvent(keyword, position)
            }
        })

        mBinding.searchBar.setEditable(true)
        mBinding.searchBar.setSearchBarListener(object : SearchBar.SearchListener {
            override fun onClear() {
            }

            override fun onSearch(keyword: String) {
                executeSearch(keyword)

                // The search event is reported only when the bar is not in the editing state.
                if (!mBinding.searchBar.isEditing) {
                    sendSearchEvent(keyword)
                }
            }
        })

        // Tapping the top divider acts like back.
        mBinding.topDivider.setOnClickListener {
            handleBack()
        }
    }

    /**
     * Gives the index among the four fixed fragments: All 0, ClassicTv 1, Live 2, Original 3. Any
     * other fragment gives -1.
     */
    private fun pageId(fragment: Fragment): Long =
        listOf<Fragment>(resultFragmentAll, resultFragmentClassicTv, resultFragmentLive, resultFragmentOriginal)
            .indexOf(fragment).toLong()

    /**
     * Shows an ad in the start view's ad_iv slot, with an AdEventReporter receiving the ad's
     * callbacks.
     */
    fun initAd() {
        AdDisplayManager.instance.showAdViewSimple(this,
            mBinding.emptyStateView.findViewById<View>(R.id.ad_iv) as CommonAdView,
            ZalriRex.detailImagePath, AdEventReporter())
    }

    fun handleBack() {
        // Leave the page from the start view, otherwise return to it first
        if (mBinding.emptyStateView.visibility == View.VISIBLE) {
            finish()
            return
        }
        // When the bar is not being edited, its text is cleared before returning to the start
        // view.
        if (!mBinding.searchBar.isEditing) {
            mBinding.searchBar.setEditText("")
        }
        showState(2)
    }

    fun initHistoryAdapter() {
        historyAdapter = HistoryAdapter(this)
        mSearchHistoryListView.adapter = historyAdapter
        historyAdapter?.setListener(object : HistoryAdapter.Listener {
            override fun onItemSelected(
                history: String?,
                focus: Boolean
            ) {
                // Searching a history entry again also moves it to the front of the history
                // through saveSearchHistory.
                executeSearch(history)

                sendSearchHistoryEvent(history)
            }

            // index is the adapter position, which matches the history list order because the
            // adapter is filled from that list.
            override fun onItemRemoved(index: Int) {
                if (searchHistory == null) {
                    return
                }

                // 从搜索历史中移除选定的项
                val searchHistoryList = searchHistory?.history
                // An out-of-range index skips both the removal and the save.
                if (searchHistoryList != null && searchHistoryList.size > index) {
                    // The removal works on the list taken from searchHistory.history, which is
                    // then read again for the adapter and serialized.
                    searchHistoryList.removeAt(index)
                    if (historyAdapter == null || searchHistory == null) {
                        return
                    }

                    historyAdapter!!.setItems(searchHistory?.history)
                    historyAdapter!!.notifyDataSetChanged()

                    val json = Gson().toJson(searchHistory)
                    PrefStore.putString("search_history", json)
                }

                // 如果搜索历史为空，则隐藏搜索历史 Layout 并清空搜索历史
                if (searchHistoryList == null || searchHistoryList.size == 0) {
                    searchHistory = null
                    PrefStore.putString("search_history", null)
                    historyGroup.visibility = View.GONE
                }
            }
        })
    }

    fun checkSearchType() {
        // Without a search type, the detail picture-in-picture is stopped
        if (param?.getString("search_type").isNullOrEmpty()) {
            PipController.stopDetailPip()
        }
    }

    fun initIntent() {
        // A missing extra defaults to true.
        autoFocus = intent.getBooleanExtra("autoFocusFlag", true)
    }

    override fun onResume() {
        super.onResume()
        // Registers this page with AdConfigProvider; AdEventReporter later reads the top page name
        // from it.
        AdConfigProvider.addPage("search")
    }

    /**
     * The three event senders share one shape and differ only in event name and content: history
     * and hot word set the name, the hot word also adds its position, and the typed search sets
     * the keyword.
     */
    private fun sendSearchHistoryEvent(keyword: String?) {
        val searchClickEvent = SearchClickEvent()
        val content = SearchClickEvent.Content()
        content.setName(keyword)
        searchClickEvent.setEventName("searchHistoryEvent")
        searchClickEvent.setPageName("search")
        searchClickEvent.setContent(content)
        AdEventSender.send(searchClickEvent.toJson())
    }

    private fun sendHotwordEvent(keyword: String?, index: Int) {
        val searchClickEvent = SearchClickEvent()
        val content = SearchClickEvent.Content()
        content.setName(keyword)
        content.setIndex(index)
        searchClickEvent.setEventName("hotwordEvent")
        searchClickEvent.setPageName("search")
        searchClickEvent.setContent(content)
        AdEventSender.send(searchClickEvent.toJson())
    }

    private fun sendSearchEvent(keyword: String?) {
        val searchClickEvent = SearchClickEvent()
        val content = SearchClickEvent.Content()
        content.setKeyword(keyword)
        searchClickEvent.setEventName("searchEvent")
        searchClickEvent.setPageName("search")
        searchClickEvent.setContent(content)
        AdEventSender.send(searchClickEvent.toJson())
    }

    /**
     * State 1 shows the results pager, 2 the start view with hot words and history, and 3 the
     * error or fallback content frame. Each state hides the header, and any other value changes
     * nothing.
     */
    private fun showState(state: Int) {
        when (state) {
            1 -> {
                // 只显示结果
                mBinding.headerLayout.visibility = View.GONE
                mBinding.emptyStateView.visibility = View.GONE
                mBinding.rootLayout.visibility = View.VISIBLE
                mBinding.contentFrame.visibility = View.GONE
            }

            2 -> {
                // 只显示初始化UI区域
                mBinding.headerLayout.visibility = View.GONE
                mBinding.emptyStateView.visibility = View.VISIBLE
                mBinding.rootLayout.visibility = View.GONE
                mBinding.contentFrame.visibility = View.GONE
            }

            3 -> {
                // 只显示错误
                mBinding.headerLayout.visibility = View.GONE
                mBinding.emptyStateView.visibility = View.GONE
                mBinding.rootLayout.visibility = View.GONE
                mBinding.contentFrame.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * A null keyword does nothing. An empty one falls back to the current hint, for example a
     * random hot word set by the topSearchResult observer, or to an empty string when there is no
     * hint.
     */
    private fun executeSearch(keyword: String?) {
        if (keyword != null) {
            var outKeyword = keyword
            if (outKeyword == "") {
                outKeyword = mBinding.searchBar.hint ?: ""
            }
            LogUtils.logDebug("PlatformUtil", "search word is $outKeyword")

            // The header stays visible until the result or error observer calls showState, which
            // hides it again.
            mBinding.headerLayout.visibility = View.VISIBLE
            mState.searchAll(outKeyword)
            // Saving happens at once, before any result arrives, so searches that fail are also
            // kept in history.
            saveSearchHistory(outKeyword)
            mBinding.searchBar.setEditText(outKeyword)
            mBinding.searchBar.changeFocus(false)
        }
    }

    /**
     * In-memory copy of the saved history. Null means nothing is stored or nothing has been parsed
     * yet.
     */
    private var searchHistory: SearchHistory? = null

    private fun loadSearchHistory() {
        val searchHistoryJson = PrefStore.getString("search_history")
        // Blank stored JSON leaves searchHistory as it was.
        if (!isBlank(searchHistoryJson)) {
            try {
                searchHistory = Gson().fromJson(searchHistoryJson, SearchHistory::class.java)
            } catch (e: JsonParseException) {
                // A parse failure is only printed and leaves the previous value in place.
                e.printStackTrace()
            }
        }
        // The history group is shown only when at least one entry exists.
        if (searchHistory == null || searchHistory?.history == null
            || searchHistory?.history?.size == 0
        ) {
            historyGroup.visibility = View.GONE
        } else {
            historyGroup.visibility = View.VISIBLE
            historyAdapter?.setItems(searchHistory?.history)
            historyAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Keeps at most five entries, newest first and without duplicates. With [a,b,c,d,e], saving f
     * gives [f,a,b,c,d], and saving c gives [c,a,b,d,e].
     */
    private fun saveSearchHistory(history: String) {
        var searchHistoryList: MutableList<String>? = null
        if (searchHistory != null) {
            searchHistoryList = searchHistory?.history
        } else {
            searchHistory = SearchHistory()
        }

        // A new history, or one whose list is null, starts a fresh list holding just this keyword.
        if (searchHistoryList == null) {
            searchHistoryList = ArrayList()
            searchHistoryList.add(history)
            searchHistory?.history = searchHistoryList
        } else {
            if (searchHistoryList.contains(history)) {
                searchHistoryList.remove(history)
            }

            searchHistoryList.add(0, history)

            if (searchHistoryList.size > 5) {
                searchHistoryList.removeAt(5)
            }
        }

        // Persists the JSON, then reloads it from preferences, which refreshes the adapter and the
        // visibility of the history group.
        val json = Gson().toJson(searchHistory)
        PrefStore.putString("search_history", json)

        loadSearchHistory()
    }

    /**
     * Rebuilds the pages from scratch. A category gets a tab and page only when its list is
     * non-empty, in the order classic TV, live, original, and All goes first only when at least
     * one category has items. With only live results the tabs are All and the live title; with
     * none, there are no tabs or pages.
     */
    private fun showSearchResult(searchAllBean: SearchAllBean) {
        val stringList: MutableList<String> = ArrayList()
        fragmentList.clear()

        val classicTvNum: Int = searchAllBean.classictv?.list?.size ?: 0
        if (classicTvNum != 0) {
            stringList.add(resources.getString(R.string.search_classic_tv))
            fragmentList.add(resultFragmentClassicTv)
            resultFragmentClassicTv.updateResults(searchAllBean.classictv, searchAllBean.keyWord)
        }

        val liveNum: Int = searchAllBean.live?.list?.size ?: 0
        if (liveNum != 0) {
            // Live and original titles come from RootTemplateMapper and fall back to string
            // resources when it returns an empty string.
            var liveTitle = RootTemplateMapper.getType(RootTemplateMapper.getKeyForAlias("live"))
            if (liveTitle == "") {
                liveTitle = resources.getString(R.string.search_live)
            }
            stringList.add(liveTitle)
            fragmentList.add(resultFragmentLive)
            resultFragmentLive.updateResults(searchAllBean.live, searchAllBean.keyWord)
        }

        val originalNum: Int = searchAllBean.original?.list?.size ?: 0
        if (originalNum != 0) {
            var originalTitle = RootTemplateMapper.getType(RootTemplateMapper.getKeyForAlias("original"))
            if (originalTitle == "") {
                originalTitle = resources.getString(R.string.search_original)
            }
            stringList.add(originalTitle)
            fragmentList.add(resultFragmentOriginal)
            resultFragmentOriginal.updateResults(searchAllBean.original, searchAllBean.keyWord)
        }

        if (stringList.size > 0) {
            stringList.add(0, resources.getString(R.string.search_all))
            fragmentList.add(0, resultFragmentAll)
            resultFragmentAll.updateList(searchAllBean, searchAllBean.keyWord)
        }

        // Tabs are rebuilt from stringList one to one, so tab positions line up with fragmentList
        // positions.
        mBinding.tabLayout.removeAllTabs()
        for (i in stringList.indices) {
            val itemView = NavItemView(this)
            itemView.setTitle(stringList[i])
            val tab = mBinding.tabLayout.newTab().setCustomView(itemView)
            if (i == 0) {
                mBinding.tabLayout.selectTab(tab)
            }
            mBinding.tabLayout.addTab(tab, false)
        }

        // Setting the adapter again makes ViewPager2 rebuild its pages from the new fragmentList.
        mBinding.viewPager.adapter = pagerAdapter
    }

    companion object
}
