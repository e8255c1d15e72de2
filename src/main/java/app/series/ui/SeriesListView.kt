/*
 * Shows series search results in a RecyclerView placed inside a SwipeToLoadLayout with refresh
 * turned off, using SeriesSearchResultAdapter. setData copies each incoming list into a private
 * backing list, which searchResults returns. It also hands that list and the search text to the
 * adapter. setRefreshing and setLoadFinished change the adapter's footer and header flags.
 */
package app.series.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.resids.LayoutIds
import app.resids.ViewIds
import app.search2.SeriesSearchResultAdapter
import app.util2.LogUtils
import com.drabevel.common.bean.SeriesBean
import com.drabevel.common.widget.swipelayout.SwipeToLoadLayout

class SeriesListView : LinearLayout {

    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * This is the backing copy returned by searchResults; resetDataList replaces it with a new
     * empty list rather than clearing it.
     */
    private var dataList: MutableList<SeriesBean>? = null


    private var adapter: SeriesSearchResultAdapter? = null
    private lateinit var context: Context
    val searchResults: List<SeriesBean>?
        get() = dataList

    constructor(context: Context) : super(context) {
        this.context = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initView()
    }

    fun setData(text: String?, list: List<SeriesBean>?) {
        // A null list leaves both the stored list and the adapter unchanged. An empty list is only
        // logged and still clears both.
        if (list == null) {
            LogUtils.logError(TAG, "dataList is null")
            return
        }
        if (list.isEmpty()) {
            LogUtils.logError(TAG, "dataList size is zero")
        }

        dataList?.apply {
            clear()
            addAll(list)
        }

        // Null search text reaches the adapter as an empty string.
        adapter?.setData(text ?: "", list)
        adapter?.notifyDataSetChanged()
    }

    fun setRefreshing(refreshing: Boolean) {
        adapter?.showFooter = refreshing
    }

    /**
     * target clear list data
     */
    fun resetDataList() {
        dataList = ArrayList()
    }

    fun setLoadFinished() {
        adapter?.showHeader = true
    }

    fun initView() {
        // resetDataList must run first so that dataList is non-null; otherwise the copy in setData
        // is skipped.
        resetDataList()
        setupViews()
    }

    fun setupViews() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.seriesListLayout, this)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        recyclerView!!.setLayoutManager(LinearLayoutManager(context))
        adapter = SeriesSearchResultAdapter(context)
        recyclerView!!.setAdapter(adapter)

        swipeLayout = view.findViewById(ViewIds.swipeLayout)
        swipeLayout!!.setRefreshEnabled(false)
    }

    /**
     * target scroll to top
     */
    fun scrollToTop(userId: Int) {
        recyclerView?.scrollToPosition(0)
    }

    companion object {
        private val TAG: String = SeriesListView::class.java.getSimpleName()
    }

}
