/*
 * Draws a row of dots for the pages of a bound ViewPager, with the current page shown as a wider
 * rounded bar, and lets taps and drags on the row move the pager. setViewPager registers the
 * indicator as the pager's page listener. Its callbacks update currentPage, redraw, and forward to
 * an optional second listener. In cycle mode pageCount is two less than the adapter's count, and
 * dot indexes are pager positions minus one, clamped to the ends. setCycleMode sets pageCount, so
 * it must run after setViewPager, and the current dot survives recreation through SavedState.
 */
package com.drabevel.phone.ui.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import b.h.q.i_2;
import b.h.q.x;

import com.drabevel.phone.R;

public class CirclePageIndicator extends View implements PageChangeListener {

    /**
     * Dot radius; it is set only from the resource default, never from the XML attributes or a
     * setter.
     */
    private float radius;

    private ViewPager viewPager;
    /**
     * Optional second listener that receives every page callback after the indicator handles it.
     */
    private ViewPager.j_2 pageListener;

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * X of the last touch point counted for dragging; a value of -1 here and in activePointerId
     * means no gesture is being tracked.
     */
    private float lastMotionX = -1;
    private int activePointerId = -1;

    /**
     * lineWidth is the width of the selected bar, and gapWidth is the space between neighboring
     * items.
     */
    private float lineWidth;
    private float gapWidth;
    private boolean centered;

    /**
     * A dot index, not a pager position; in cycle mode it differs from the pager position by one.
     */
    private int currentPage;

    /**
     * Number of dots; it stays zero until setCycleMode runs, and drawing and touch handling do
     * nothing while it is zero.
     */
    private int pageCount;

    /**
     * Set once a move passes touchSlop; it turns off tap-to-page until the pointer is lifted or
     * the gesture is canceled.
     */
    private boolean dragging;

    private int touchSlop;

    private boolean cycleMode;

    /**
     * Reused for the selected bar, so onDraw allocates nothing per frame.
     */
    private RectF indicatorRect = new RectF();

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context,
                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();

        int defaultSelectedColor = resources
                .getColor(R.color.default_circle_indicator_selected_color);
        int defaultUnselectedColor = resources
                .getColor(R.color.default_circle_indicator_unselected_color);
        float defaultLineWidth = resources
                .getDimension(R.dimen.default_circle_indicator_width);
        float defaultGapWidth = resources
                .getDimension(R.dimen.default_circle_indicator_gap_width);
        boolean defaultCentered = resources
                .getBoolean(R.bool.default_circle_indicator_centered);

        float defaultStrokeWidth = resources
                .getDimension(R.dimen.default_circle_indicator_stroke_width);
        float defaultRadius = resources
                .getDimension(R.dimen.default_circle_indicator_radius);

        // Attributes are read by index into the CirclePageIndicator styleable array: 0 background,
        // 1 centered, 2 gap width, 3 line width, 4 selected color, 5 stroke width, 6 unselected
        // color.
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CirclePageIndicator, defStyle, 0);
        centered = attributes.getBoolean(1,
                defaultCentered);
        lineWidth = attributes.getDimension(3, defaultLineWidth);
        gapWidth = attributes.getDimension(2, defaultGapWidth);

        radius = defaultRadius;

        // The stroke width reaches both paints through the setter, which also invalidates.
        setStrokeWidth(attributes.getDimension(5,
                defaultStrokeWidth));
        unselectedPaint
                .setColor(attributes.getColor(6,
                        defaultUnselectedColor));
        selectedPaint.setColor(attributes.getColor(4,
                defaultSelectedColor));

        Drawable background = attributes.getDrawable(0);

        // The view's own background is replaced only when one is declared.
        if (background != null) {
            setBackgroundDrawable(background);
        }

        attributes.recycle();

        touchSlop = x.b(ViewConfiguration.get(context));
    }

    /**
     * Height fits the larger of the stroke width and the circle diameter, plus vertical padding,
     * unless EXACTLY fixes it. A radius of 3, a stroke of 1 and padding of 2 on each side give
     * max(1, 6) + 4 = 10, capped by an AT_MOST size and rounded up.
     */
    private int measureHeight(int measureSpec) {
        float result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Measure the height
            result = Math.max(selectedPaint.getStrokeWidth(), radius * 2) + getPaddingTop() + getPaddingBottom();
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return (int) Math.ceil(result);
    }

    /**
     * Width comes from the spec when it is EXACTLY or no pager is bound. Otherwise it is padding
     * plus pageCount line widths and pageCount - 1 gaps: 3 pages with a line width of 20, a gap of
     * 6 and no padding give 60 + 12 = 72, capped by AT_MOST and rounded up.
     */
    private int measureWidth(int measureSpec) {
        float result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if ((specMode == MeasureSpec.EXACTLY) || (viewPager == null)) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the width according the views count
            result = getPaddingLeft() + getPaddingRight() + pageCount * lineWidth
                    + (pageCount - 1) * gapWidth;
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return (int) Math.ceil(result);
    }

    /**
     * Only forwards to the second listener; the indicator's own state is unaffected.
     */
    @Override
    public void a(int state) {
        if (pageListener != null) {
            pageListener.a(state);
        }
    }

    /**
     * Maps the pager position to a dot. In cycle mode position 0 gives -1, clamped to 0, and with
     * 3 dots position 4 gives 3, clamped to 2. The second listener still receives the raw
     * position.
     */
    @Override
    public void b(int position) {
        currentPage = position;
        if (cycleMode) {
            currentPage = position - 1;
            if (currentPage < 0) {
                currentPage = 0;
            } else if (currentPage > pageCount - 1) {
                currentPage = pageCount - 1;
            }
        }
        invalidate();

        if (pageListener != null) {
            pageListener.b(position);
        }
    }

    public float getGapWidth() {
        return gapWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getSelectedColor() {
        return selectedPaint.getColor();
    }

    public float getStrokeWidth() {
        return selectedPaint.getStrokeWidth();
    }

    public int getUnselectedColor() {
        return unselectedPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a pager is bound and pageCount is nonzero.
        if (viewPager == null) {
            return;
        }
        if (pageCount == 0) {
            return;
        }

        // An index past the last dot is pulled back through setCurrentItem, which moves the pager
        // and invalidates; this pass draws nothing.
        if (currentPage >= pageCount) {
            setCurrentItem(pageCount - 1);
            return;
        }

        // Each unselected dot takes itemWidth, the diameter plus one gap, while the selected bar
        // takes lineWidth plus one gap.
        final float lineAndGapWidth = lineWidth + gapWidth;
        final float circleDiameter = radius * 2;
        final float itemWidth = circleDiameter + gapWidth;
        // Calculate views bounds
        float indicatorsWidth = pageCount * itemWidth + lineAndGapWidth - gapWidth;

        float paddingTop = getPaddingTop();
        float paddingLeft = getPaddingLeft();
        float paddingRight = getPaddingRight();

        // Centering shifts the left edge by half the free width minus half of indicatorsWidth.
        // With 3 dots, a radius of 4, a gap of 6 and a line width of 20, that width is 3 * 14 + 26
        // - 6 = 62, so a 200-pixel view with no padding starts at 100 - 31 = 69.
        if (centered) {
            // Center horizontally
            float verticalClientSpace = getWidth() - paddingLeft - paddingRight;
            paddingLeft += verticalClientSpace / 2 - indicatorsWidth / 2;
        }

        // Dots before the current one sit in their plain itemWidth slots. The bar takes its own
        // slot but is lineWidth wide, so each later dot is shifted by lineAndGapWidth in place of
        // one itemWidth.
        for (int iLoop = 0; iLoop < pageCount; iLoop++) {
            float left;

            if (iLoop == currentPage) {
                // The bar spans exactly the dot height, and its rounded ends use the dot radius.
                indicatorRect.left = paddingLeft + iLoop * itemWidth;
                indicatorRect.right = indicatorRect.left + lineWidth;
                indicatorRect.top = paddingTop;
                indicatorRect.bottom = paddingTop + circleDiameter;
                canvas.drawRoundRect(indicatorRect, radius, radius, selectedPaint);
            } else {

                // Example with a radius of 4, a gap of 6, a line width of 20, current dot 1 and a
                // left offset of 0: dot 0 is centered at 4, the bar spans 14 to 34, and dot 2
                // starts at 26 + 14 = 40, centered at 44, leaving a 6-pixel gap on both sides of
                // the bar.
                if (iLoop < currentPage) {
                    left = iLoop * itemWidth;
                } else {
                    left = lineAndGapWidth + (iLoop - 1) * itemWidth;
                }
                // So far left holds the dot's left edge; adding the radius and the left offset
                // gives the center x for drawCircle.
                left += radius + paddingLeft;

                canvas.drawCircle(left, paddingTop + radius, radius, unselectedPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restores the dot index only; the cast requires the state produced by
        // onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are handled here only when the base view did not consume them, and they are
        // ignored when no pager is bound or there are no dots.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((viewPager == null) || (pageCount == 0)) {
            return false;
        }

        final int action = ev.getAction();

        // Masking strips the pointer index bits, so multi-touch actions match their cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = i_2.b(ev, 0);
                lastMotionX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = i_2.a(ev,
                        activePointerId);
                final float x = i_2.c(ev, activePointerIndex);
                final float deltaX = x - lastMotionX;

                // lastMotionX stays at the down position until dragging starts, so deltaX
                // accumulates and a slow drag still crosses touchSlop.
                if (!dragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    lastMotionX = x;
                    if (viewPager.e() || viewPager.a()) {
                        viewPager.b(deltaX);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap without dragging pages by its x position. In a 300-pixel view, x below 100
                // goes back, x above 200 goes forward, and the middle third falls through.
                if (!dragging) {
                    final int count = pageCount;
                    final float halfViewWidth = getWidth() / 2f;
                    final float sixthViewWidth = getWidth() / 6f;

                    if ((currentPage > 0) && (ev.getX() < halfViewWidth - sixthViewWidth)) {
                        // A cancel still consumes the tap but does not change the page; in cycle
                        // mode the +1 converts the target dot to a pager position.
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPage - 1 + (cycleMode ? 1 : 0));
                        }
                        return true;
                    } else if ((currentPage < count - 1)
                            && (ev.getX() > halfViewWidth + sixthViewWidth)) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPage + 1 + (cycleMode ? 1 : 0));
                        }
                        return true;
                    }
                }

                // Ends the gesture, so the next press starts tap detection afresh.
                dragging = false;
                activePointerId = -1;
                if (viewPager.e()) {
                    viewPager.c();
                }
                break;

            // A new pointer becomes the active one, and its x becomes the reference, so deltaX
            // does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = i_2.a(ev);
                final float x = i_2.c(ev, index);
                lastMotionX = x;
                activePointerId = i_2.b(ev, index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = i_2.a(ev);
                final int pointerId = i_2.b(ev, pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active pointer lifts, the other of the first two pointers takes
                    // over, and the reference x is re-read from whichever pointer is then active.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = i_2.b(ev, newPointerIndex);
                }

                lastMotionX = i_2.c(ev,
                        i_2.a(ev, activePointerId));
                break;
        }

        return true;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * Takes a dot index; in cycle mode the pager gets it shifted past the extra first page.
     */
    public void setCurrentItem(int item) {
        // Throws when no pager is bound. currentPage is stored without clamping, and an index past
        // the end is pulled back in onDraw.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item + (cycleMode ? 1 : 0));
        currentPage = item;
        invalidate();
    }

    /**
     * Requires a bound pager because it reads the adapter; with an adapter count of 5, cycle mode
     * gives 3 dots, and otherwise 5.
     */
    public void setCycleMode(boolean cycleMode) {
        this.cycleMode = cycleMode;
        int count = viewPager.getAdapter().a();
        this.pageCount = this.cycleMode ? count - 2 : count;
    }

    public void setGapWidth(float gapWidth) {
        this.gapWidth = gapWidth;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.j_2 listener) {
        pageListener = listener;
    }

    public void setSelectedColor(int selectedColor) {
        selectedPaint.setColor(selectedColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        selectedPaint.setStrokeWidth(strokeWidth);
        unselectedPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setUnselectedColor(int unselectedColor) {
        unselectedPaint.setColor(unselectedColor);
        invalidate();
    }

    /**
     * Binds the circle indicator to the ViewPager.
     *
     * @throws IllegalStateException if the ViewPagers adapter is set to null.
     */
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager returns early, so the listener is not registered on it again.
        if (viewPager == view) {
            return;
        }

        // The old pager's listener is cleared even when the new pager is then rejected for lacking
        // an adapter.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }

        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * These calls are only forwarded; the indicator redraws in b, not here.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Carries the dot index across recreation, on top of the base view state.
     */
    static class SavedState extends BaseSavedState {
        int currentPage;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the base state and read back in the same order by the Parcel
            // constructor.
            dest.writeInt(currentPage);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }
    }

}
