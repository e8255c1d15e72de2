/*
 * Titled header with a horizontally scrolling list of items, configured from XML attributes.
 * Construction must follow a fixed order: views are bound, then attributes are read into fields
 * and header views. Only then is the HistoryAdapter built, because it receives the item sizes,
 * counts and ratios once as constructor arguments. setData copies new items into the single list
 * the adapter holds. It shows the right text and icon only when there are more items than
 * maxVisibleCount. Item taps and clicks on the more view are forwarded to the optional
 * ClickListener.
 */
package com.drabevel.module_me.widgets

import res.Ids
import res.Layouts
import res.Styleable

import app.util2.ScreenUtils

import ui.SpacingItemDecoration

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevel.common.bean.BaseTarget

class HorizontalCollectionView<T> @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr), HistoryAdapter.OnTargetClickListener,
    View.OnClickListener {
    private val context: Context
    private var titleView: TextView? = null
    private var rightTextView: TextView? = null
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: HistoryAdapter<T>? = null
    private var moreView: View? = null
    /**
     * Created in setupRecyclerView and handed to the adapter; setData refills this same instance
     * instead of replacing it.
     */
    var mDataList: MutableList<T>? = null

    /**
     * These are set by initAttributes before setupRecyclerView copies them into the adapter;
     * changing them afterwards does not reach the adapter.
     */
    private var maxVisibleCount = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var itemSpacing = 0
    private var widthRatio = 0f
    private var cornerRadius = 0f
    private var centerItems = false
    private var clickListener: ClickListener? = null

    init {
        context = mContext
        // Inflating with this as root attaches the layout's children to this view, so the returned
        // view is this layout itself.
        val view = LayoutInflater.from(mContext).inflate(Layouts.horizontalCollectionView, this)
        bindViews(view)
        initAttributes(attrs)
        setupRecyclerView()
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        recyclerView!!.layoutManager = layoutManager
        adapter = HistoryAdapter(
            context,
            maxVisibleCount,
            widthRatio,
            itemWidth,
            itemHeight,
            itemSpacing,
            ScreenUtils.px2dp(context, cornerRadius),
            centerItems
        )
        adapter!!.setOnTargetClickListener(this)
        recyclerView!!.adapter = adapter

        mDataList = mutableListOf()
        adapter!!.setItems(mDataList, false)

        recyclerView!!.addItemDecoration(
            SpacingItemDecoration(
                context,
                10f,
                3f,
                3f,
                10f,
                3f,
                3f
            )
        )
    }

    fun initAttributes(attrs: AttributeSet?) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, Styleable.HorizontalCollectionView)

        val title = ta.getString(Styleable.HorizontalCollectionView_titleText)
        titleView!!.text = title
        val titleColor: Int = ta.getColor(
            Styleable.HorizontalCollectionView_titleColor,
            Color.parseColor("#000000")
        )
        titleView!!.setTextColor(titleColor)
        // Sizes are read as integers and passed to the float textSize setter, which treats them as
        // sp: the defaults give a 14 sp title and a 12 sp right text.
        val titleSize: Int = ta.getInt(Styleable.HorizontalCollectionView_titleSize, 14)
        titleView!!.textSize = titleSize.toFloat()

        val rightText = ta.getString(Styleable.HorizontalCollectionView_rightText)
        rightTextView!!.text = rightText
        val rightTextColor: Int = ta.getColor(
            Styleable.HorizontalCollectionView_rightTextColor,
            Color.parseColor("#F95862")
        )
        rightTextView!!.setTextColor(rightTextColor)
        val rightTextSize: Int = ta.getInt(Styleable.HorizontalCollectionView_rightTextSize, 12)
        rightTextView!!.textSize = rightTextSize.toFloat()

        val leftIconDrawable = ta.getDrawable(Styleable.HorizontalCollectionView_leftIcon)
        leftIcon!!.background = leftIconDrawable
        val rightIconDrawable = ta.getDrawable(Styleable.HorizontalCollectionView_rightIcon)
        rightIcon!!.background = rightIconDrawable

        maxVisibleCount = ta.getInt(Styleable.HorizontalCollectionView_maxVisibleCount, 2)
        widthRatio = ta.getFloat(Styleable.HorizontalCollectionView_widthRatio, 0.6f)
        // getDimension returns pixels, so a dp value from XML is already scaled by screen density,
        // while the 80f default is taken as raw pixels. setupRecyclerView passes the result
        // through ScreenUtils.px2dp.
        cornerRadius = ta.getDimension(Styleable.HorizontalCollectionView_cornerRadius, 80f)
        centerItems = ta.getBoolean(Styleable.HorizontalCollectionView_centerItems, false)

        // Item width, height and spacing are read as plain integers, not dimensions, and default
        // to 80, 80 and 40.
        itemWidth = ta.getInt(Styleable.HorizontalCollectionView_itemWidth, 80)
        itemHeight = ta.getInt(Styleable.HorizontalCollectionView_itemHeight, 80)
        itemSpacing = ta.getInt(Styleable.HorizontalCollectionView_itemSpacing, 40)

        ta.recycle()
    }

    /**
     * Must run before initAttributes, which dereferences these views with !!.
     */
    fun bindViews(view: View) {
        titleView = view.findViewById(Ids.title)
        rightTextView = view.findViewById(Ids.rightText)
        leftIcon = view.findViewById(Ids.leftIcon)
        rightIcon = view.findViewById(Ids.rightIcon)
        recyclerView = view.findViewById(Ids.collectionList)
        moreView = view.findViewById(Ids.more)
        // Only the more view gets this listener; onClick still checks its id before calling
        // onMoreClicked.
        moreView?.setOnClickListener(this)
    }

    override fun onTargetClick(target: BaseTarget?) {
        if (clickListener != null) {
            clickListener?.onItemClicked(target)
        }
    }

    override fun onClick(v: View) {
        if (v.id == Ids.more && clickListener != null) {
            clickListener?.onMoreClicked()
        }
    }

    /**
     * With the default maxVisibleCount of 2, three items show the right text and icon, while two
     * or fewer hide them. An empty list clears the adapter's list and hides both.
     */
    fun setData(datas: List<T>) {
        mDataList!!.clear()
        mDataList!!.addAll(datas)
        adapter!!.setItems(mDataList, false)

        if (datas.size > maxVisibleCount) {
            this.setRightViewVisible(true)
        } else {
            this.setRightViewVisible(false)
        }
    }

    /**
     * GONE, not INVISIBLE, so the hidden list takes no space in the layout.
     */
    fun setListViewVisible(visible: Boolean) {
        if (visible) {
            recyclerView!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.GONE
        }
    }

    fun setRightViewVisible(visible: Boolean) {
        if (visible) {
            rightTextView!!.visibility = View.VISIBLE
            rightIcon!!.visibility = View.VISIBLE
        } else {
            rightTextView!!.visibility = View.GONE
            rightIcon!!.visibility = View.GONE
        }
    }

    interface ClickListener {
        fun onMoreClicked()
        fun onItemClicked(target: BaseTarget?)
    }
}
