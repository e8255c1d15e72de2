/*
 * Draws a page indicator for a ViewPager as a row of circles, with the current page shown as a
 * rounded bar lineWidth wide and one diameter tall. Colours, sizes and centring are read in init
 * from resources and may be overridden by style attributes. The view installs itself as the
 * pager's page-change listener, tracks the current page in onPageSelected, and passes each
 * callback on to onPageChangeListener. pageCount is assigned only in setCycleMode, so until that
 * is called after binding, nothing is drawn and touches are ignored. In cycle mode the adapter has
 * two extra pages and pager position p maps to indicator page p − 1. Touches either step one page
 * by tapping on either side of the centre, or drag the pager through fake drags.
 */
package com.drabevel.common.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import app.res4.BoolIds
import app.res4.DimenIds
import app.res4.ColorIds
import app.res4.StyleableAttrs

/**
 * Draws one dot for each page. The current page is drawn as a rounded bar of
 * [lineWidth], the other pages as circles.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : View(context, attrs, defStyle), ViewPager.OnPageChangeListener {
    /**
     * Both paints share one stroke width, which measureHeight also reads.
     */
    var strokeWidth: Float
        get() = selectedPaint.strokeWidth
        set(strokeWidth) {
            selectedPaint.strokeWidth = strokeWidth
            unselectedPaint.strokeWidth = strokeWidth
            invalidate()
        }
    var selectedColor: Int
        get() = selectedPaint.color
        set(selectedColor) {
            selectedPaint.color = selectedColor
            invalidate()
        }
    var unselectedColor: Int
        get() = unselectedPaint.color
        set(unselectedColor) {
            unselectedPaint.color = unselectedColor
            invalidate()
        }
    /**
     * The width of the current-page bar; its height is always radius * 2.
     */
    var lineWidth: Float = 0.toFloat()
        set(lineWidth) {
            field = lineWidth
            invalidate()
        }
    var gapWidth: Float = 0.toFloat()
        set(gapWidth) {
            field = gapWidth
            invalidate()
        }
    var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * The new pager must be non-null and have an adapter, or IllegalStateException is thrown.
     * setOnPageChangeListener replaces the pager's single listener slot. Binding does not update
     * pageCount; that needs setCycleMode.
     */
    var viewPager: ViewPager? = null
        set(view) {
            if (viewPager == view) {
                return
            }
            viewPager?.setOnPageChangeListener(null)
            if (null == view || null == view.adapter) {
                throw IllegalStateException("ViewPager does not have adapter instance.")
            }

            field = view
            viewPager?.setOnPageChangeListener(this)
            invalidate()
        }
    var centered: Boolean = false
        set(centered) {
            field = centered
            invalidate()
        }

    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Indicator page index, which in cycle mode is one less than the pager position.
     */
    private var currentPage: Int = 0
    private val indicatorRect = RectF()
    private var lastTouchX = -1f
    /**
     * −1 means no pointer is being tracked.
     */
    private var activePointerId: Int = -1
    private var isDragging: Boolean = false
    private var touchSlop: Int = 0
    /**
     * Taken only from resources; no style attribute sets it.
     */
    private var radius: Float = 0.toFloat()

    /**
     * Pages shown: the adapter count, or the count minus 2 in cycle mode.
     */
    private var pageCount: Int = 0

    private var cycleEnabled: Boolean = false

    init {

        //Load defaults from resources
        val res = resources
        val defaultSelectedColor = res.getColor(ColorIds.indicatorSelected)
        val defaultUnselectedColor = res.getColor(ColorIds.indicatorUnselected)
        val defaultLineWidth = res.getDimension(DimenIds.indicatorLineWidth)
        val defaultGapWidth = res.getDimension(DimenIds.indicatorGapWidth)
        val defaultCentered = res.getBoolean(BoolIds.indicatorCentered)
        val defaultStrokeWidth = res.getDimension(DimenIds.indicatorStrokeWidth)
        val defaultRadiusWidth = res.getDimension(DimenIds.indicatorRadius)

        //Retrieve styles attributes
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.indicatorAttrs, defStyle, 0)

        this.centered = a.getBoolean(StyleableAttrs.centered, defaultCentered)
        lineWidth = a.getDimension(StyleableAttrs.lineWidth, defaultLineWidth)
        gapWidth = a.getDimension(StyleableAttrs.gapWidth, defaultGapWidth)
        radius = defaultRadiusWidth
        strokeWidth = a.getDimension(StyleableAttrs.strokeWidth, defaultStrokeWidth)
        unselectedColor = a.getColor(StyleableAttrs.unselectedColor, defaultUnselectedColor)
        selectedColor = a.getColor(StyleableAttrs.selectedColor, defaultSelectedColor)

        val background = a.getDrawable(StyleableAttrs.background)
        if (background != null) {
            setBackgroundDrawable(background)
        }
        a.recycle()

        val configuration = ViewConfiguration.get(context)
        // The paging touch slop, in pixels, that a move must exceed before a drag starts.
        touchSlop = configuration.scaledPagingTouchSlop
    }

    /**
     * Unless the width is EXACTLY or no pager is bound, the width is padding plus pageCount bar
     * widths plus the gaps between them; e.g. no padding, 4 pages, lineWidth 20, gapWidth 8 gives
     * 80 + 24 = 104, capped by an AT_MOST size and rounded up.
     */
    private fun measureWidth(measureSpec: Int): Int {
        var result: Float
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        if (specMode == View.MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            result = specSize.toFloat()
        } else {
            //Calculate the width according to the views count
            result = (paddingLeft + paddingRight).toFloat() + pageCount.toFloat() * lineWidth + (pageCount - 1).toFloat() * gapWidth
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize.toFloat())
            }
        }
        return Math.ceil(result.toDouble()).toInt()
    }

    /**
     * The content height is the larger of the stroke width and the diameter; e.g. radius 4 and
     * stroke 1 give 8 plus vertical padding.
     */
    private fun measureHeight(measureSpec: Int): Int {
        var result: Float
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        if (specMode == View.MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize.toFloat()
        } else {
            //Measure the height
            result = Math.max(strokeWidth, radius * 2) + paddingTop + paddingBottom
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize.toFloat())
            }
        }
        return Math.ceil(result.toDouble()).toInt()
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageChangeListener?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    /**
     * In cycle mode, with 5 adapter pages and pageCount 3, pager 0 maps to −1 and is clamped to 0,
     * pager 2 maps to 1, and pager 4 maps to 3 and is clamped to 2.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        if (cycleEnabled) {
            currentPage = position - 1
            if (currentPage < 0) {
                currentPage = 0
            } else if (currentPage > pageCount - 1) {
                currentPage = pageCount - 1
            }
        }
        invalidate()

        onPageChangeListener?.onPageSelected(position)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewPager = viewPager ?: return
        val count = pageCount
        if (count == 0) {
            return
        }

        //Calculate views bounds
        val bounds = indicatorRect
        // Used as the y-coordinate of every circle's centre.
        var bottom = paddingTop + radius

        // A page past the end, for example after a restore, is clamped through setCurrentItem,
        // which invalidates; this frame draws nothing.
        if (currentPage >= count) {
            setCurrentItem(count - 1)
            return
        }

        // Each circle slot is one diameter plus one gap wide, and the bar takes lineWidth plus one
        // gap. Example: radius 4, gap 6, lineWidth 20, current page 1: slot 14, bar from 14 to 34,
        // and page 2's circle offset is 1 * 14 + 26 = 40, one gap after the bar.
        val extraSpacing = lineWidth + gapWidth
        val shiftSpacing = radius * 2 + gapWidth
        val fullSpacing = count * shiftSpacing + extraSpacing - gapWidth
        val initialLeft = paddingLeft + if (centered) (width - paddingLeft - paddingRight) / 2f - fullSpacing / 2f else 0f

        for (iLoop in 0 until count) {
            if (iLoop == currentPage) {
                //Draw the line for current page
                bounds.left = initialLeft + iLoop * shiftSpacing
                bounds.right = bounds.left + lineWidth
                bounds.top = paddingTop.toFloat()
                bounds.bottom = paddingTop + radius * 2
                canvas.drawRoundRect(bounds, radius, radius, selectedPaint)
            } else {
                //Draw the circle for others
                var extraOffset = 0f
                // Circles before the bar sit in plain slots; circles after it move back one slot
                // and forward by the bar's width plus gap.
                if (iLoop < currentPage) {
                    extraOffset = iLoop * shiftSpacing
                } else {
                    extraOffset = (iLoop - 1) * shiftSpacing + extraSpacing
                }

                canvas.drawCircle(initialLeft + radius + extraOffset, bottom, radius, unselectedPaint)
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    /**
     * Only the page index is restored; the pager is not moved.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        currentPage = savedState.page
        requestLayout()
    }

    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.page = currentPage
        return savedState
    }

    /**
     * Once a pager with pages is bound, every event is consumed, so this view keeps receiving the
     * rest of the gesture.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (super.onTouchEvent(ev)) {
            return true
        }
        val viewPager = viewPager
        if (viewPager == null || pageCount == 0) {
            return false
        }

        val action = ev.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                lastTouchX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(activePointerId)
                val x = ev.getX(activePointerIndex)
                val deltaX = x - lastTouchX

                if (!isDragging) {
                    // Dragging starts only when the distance from the last recorded x exceeds the
                    // slop, and then it lasts until up or cancel.
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true
                    }
                }

                if (isDragging) {
                    // lastTouchX advances only while dragging, so the slop is measured from the
                    // down position.
                    lastTouchX = x
                    if (!viewPager.isFakeDragging) {
                        // If the pager refuses a fake drag, this move is dropped but still
                        // consumed.
                        if (!viewPager.beginFakeDrag()) {
                            return true
                        }
                    }

                    viewPager.fakeDragBy(deltaX)
                }

            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                lastTouchX = ev.getX(index)
                activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = ev.actionIndex
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, the other of the first two pointers takes
                    // over.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
                lastTouchX = ev.getX(ev.findPointerIndex(activePointerId))
            }
            // A tap, meaning no drag, steps the page. For a width of 600, x < 200 goes back and x
            // > 400 goes forward, and the middle third does nothing. In cycle mode the pager
            // position is page + 1, so back is currentPage and forward is currentPage + 2. A
            // cancel consumes the event without moving.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isDragging) {
                    val totalWidth = width.toFloat()
                    val halfWidth = totalWidth / 2f
                    val width6th = totalWidth / 6f

                    if (currentPage > 0 && ev.x < halfWidth - width6th) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.currentItem = if (cycleEnabled) currentPage else currentPage - 1
                        }
                        return true
                    } else if (currentPage < pageCount - 1 && ev.x > halfWidth + width6th) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.currentItem = if (cycleEnabled) currentPage + 2 else currentPage + 1
                        }
                        return true
                    }
                }

                // Drag state is reset, and any fake drag is ended, so the pager settles on a page.
                isDragging = false
                activePointerId = -1
                if (viewPager.isFakeDragging) {
                    viewPager.endFakeDrag()
                }
            }
            else -> {
            }
        }

        return true
    }

    /**
     * item is an indicator page; in cycle mode the pager is given item + 1.
     */
    fun setCurrentItem(item: Int) {
        val viewPager = viewPager ?: throw IllegalStateException("ViewPager has not been bound.")
        viewPager.currentItem = if (cycleEnabled) item + 1 else item
        currentPage = item
        invalidate()
    }

    /**
     * Example: with cycle mode on and 5 adapter pages, pageCount is 3. With no pager or no
     * adapter, pageCount is 0. The view is not invalidated or laid out again here.
     */
    fun setCycleMode(enable: Boolean) {
        cycleEnabled = enable
        val count = viewPager?.adapter?.count
        pageCount = if (count == null) 0 else if (cycleEnabled) count - 2 else count
    }

    /**
     * Carries currentPage across state saving as one int, written after the parent state and read
     * back in the same order by the private constructor.
     */
    internal class SavedState : View.BaseSavedState {
        var page: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(page)
        }

        private constructor(parcelIn: Parcel) : super(parcelIn) {
            page = parcelIn.readInt()
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
