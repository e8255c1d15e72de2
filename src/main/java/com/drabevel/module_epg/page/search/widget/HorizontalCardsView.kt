/*
 * Shows a titled, horizontally scrolling row of cards. The constructor inflates the layout and
 * finds the title and list views. It then builds the adapter around an empty list owned by this
 * view; setData refills that list and hands it back to the adapter. Selections from the adapter
 * are passed on to the CardClickListener, if one is set.
 */
package com.drabevel.module_epg.page.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resids.LayoutIds
import app.resids.ViewIds
import app.series.ui.EdgeSpacingItemDecoration
import com.drabevel.common.bean.BaseTarget

class HorizontalCardsView<T> : ConstraintLayout, ClassicTvAdapter.TargetListener, View.OnClickListener {
    private var context: Context? = null
    var titleView: TextView? = null
    var recyclerView: RecyclerView? = null
    var mDataList: MutableList<T>? = null
    var adapter: ClassicTvAdapter<T>? = null
    private var clickListener: CardClickListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        // initViews must run first, since setupRecyclerView uses the recyclerView it finds.
        initViews()
        setupRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initViews() {
        val binding = LayoutInflater.from(context)
                .inflate(LayoutIds.view_horizontal_search_cards, this)
        titleView = binding.findViewById(ViewIds.viTv)
        recyclerView = binding.findViewById(ViewIds.reRv)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView!!.layoutManager = layoutManager
        adapter = ClassicTvAdapter(context!!)
        adapter!!.setListener(this)
        recyclerView!!.adapter = adapter
        mDataList = ArrayList()
        // The adapter starts with the empty list, so the row stays blank until setData is called.
        adapter!!.addItems(mDataList, false)
        recyclerView!!.addItemDecoration(EdgeSpacingItemDecoration(context!!, 0f, 5f, 5f, 0f, 5f, 5f))
    }

    fun scrollToStart() {
        if (recyclerView != null) {
            recyclerView!!.scrollToPosition(0)
        }
    }

    override fun onTargetSelected(target: BaseTarget) {
        // Does nothing when no listener is set.
        if (clickListener != null) clickListener!!.onCardSelected(target)
    }

    override fun onClick(v: View) {
        // Only the title view's id leads to onCardClick; clicks on any other view are ignored.
        if (v.id == ViewIds.viTv) if (clickListener != null) {
            clickListener!!.onCardClick()
        }
    }

    fun setClickListener(clickListener: CardClickListener?) {
        this.clickListener = clickListener
    }

    fun setData(data: MutableList<out T>) {
        // The items are copied into mDataList rather than keeping the caller's list, so later
        // changes to that list don't reach this view's list.
        mDataList!!.clear()
        mDataList!!.addAll(data)
        if (adapter != null) adapter!!.addItems(mDataList, false)
    }

    fun stopAutoScroll() {
        recyclerView?.stopScroll()
    }

    fun setTitle(title: String) {
        if (titleView != null) titleView!!.visibility = VISIBLE
        if (titleView != null) titleView!!.text = title
    }

    interface CardClickListener {
        fun onCardSelected(target: BaseTarget?)
        fun onCardClick()
    }
}
