/*
 * Draws the full-window guide overlay: a translucent black mask with transparent holes over the
 * HighlightInfo bounds, optionally ringed by a blur, with GuideStyle content added as children.
 * When showAll is false, currentIndex selects the info and style shown, and showNext steps through
 * them. When showAll is true, every info is cut out at once. After the last step, or at once in
 * showAll mode, showNext removes the view from its parent. The builder must set the infos, styles,
 * shape and tag first.
 */
package app.guide;

import app.util2.LogUtils;
import app.util2.ScreenUtils;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class GuideView extends FrameLayout implements View.OnClickListener {

    public final static String TAG = "if";

    public Paint paint;
    public HighlightShape shape;
    /**
     * Mask fill colour: black at alpha 178 of 255, about 70 percent opaque, by default.
     */
    public int maskColor;
    public int blurRadius;
    /**
     * Index of the step shown when showAll is false; starts at 0 and indexes both highlightInfos
     * and layoutStyles.
     */
    public int currentIndex;
    public String uniqTag;
    public boolean autoNext;
    public boolean attachedToWindow = false;

    public List<HighlightInfo> highlightInfos;
    public List<GuideStyle> layoutStyles;

    public PorterDuffXfermode xfermode;
    public BlurMaskFilter blurMaskFilter;

    public boolean showAll;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.shape = HighlightShape.Rectangle;
        this.maskColor = Color.argb(178, 0, 0, 0);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        // ViewGroups skip onDraw unless this is cleared, and the mask is painted in onDraw.
        this.setWillNotDraw(false);
        // Clickable so the overlay consumes touches instead of the content beneath it.
        this.setClickable(true);
    }

    // ===========================================================================================
    // ================================= Some Getters & Setters ==================================
    // ===========================================================================================

    public String getUniqTag() {
        return this.uniqTag;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
    }

    public void setBlur(int radius) {
        this.blurRadius = radius;
        // Uses a software layer so the blur mask filter takes effect.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
    }

    public void setUniqTag(String uniqTag) {
        this.uniqTag = uniqTag;
    }

    public void setShape(HighlightShape shape) {
        this.shape = shape;
    }

    /**
     * An int overload distinct from View.setAlpha(float); it changes only the mask alpha (0-255),
     * not the view's opacity.
     */
    public void setAlpha(int alpha) {
        this.maskColor = Color.argb(alpha, 0, 0, 0);
    }

    public void setLayoutStyles(List<GuideStyle> layoutStyles) {
        this.layoutStyles = layoutStyles;
    }

    public void setViewInfos(List<HighlightInfo> highlightInfos) {
        this.highlightInfos = highlightInfos;
    }

    public void setAttachToWindow(boolean attached) {
        this.attachedToWindow = attached;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    // ===========================================================================================
    // =================================== Layer Click Handling ==================================
    // ===========================================================================================

    public void enableShowAll() {
        this.showAll = true;
    }

    public void showNext() {

        if (this.highlightInfos == null) {
            return;
        }

        // in showAll mode, or after the last step, remove this guide view;
        // otherwise show the next step.
        if (this.showAll || this.currentIndex >= this.highlightInfos.size()-1) {

            // Wrapped because getParent is null when the view was never added; the failure is only
            // logged.
            try {
                ((ViewGroup) getParent()).removeView(this);
            } catch (Exception e) {
                LogUtils.INSTANCE.logDebug(TAG, "showHighLight. guideView didn't attach to a parent.");
            }
        } else {
            removeAllViews();
            // The pre-increment moves to the new step first, so the style and the info are read at
            // the same index.
            this.layoutStyles.get(++this.currentIndex).attachTo(this.highlightInfos.get(this.currentIndex), this);
        }

        // Runs on both branches, so the tag entry is removed after the first click even while
        // steps remain.
        GuideManager.getInstance().getGuideViews().remove(this.uniqTag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With autoNext, touches are taken from the children so they reach this view's click
        // handling and showNext.
        if (this.autoNext) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        showNext();
    }

    // ===========================================================================================
    // ======================================= Draw the View =====================================
    // ===========================================================================================

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer makes XOR act only on the mask pixels drawn here, which are
        // composited over the window on restore.
        int saved = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // fill the whole canvas with mask color.
        canvas.drawColor(maskColor);

        // draw highlight shape
        if (this.showAll) {
            // Each hole is the shape painted opaque white and then drawn again with XOR. XOR alpha
            // is Sa+Da-2·Sa·Da, so 1 over 1 gives 0, a clear hole; XOR applied straight onto the
            // 70 percent mask would leave about 30 percent.
            for (int i = 0; i < this.highlightInfos.size(); i++) {
                drawHighlightFill(canvas, this.highlightInfos.get(i));
            }
            paint.setXfermode(xfermode);
            for (int i = 0; i < this.highlightInfos.size(); i++) {
                drawHighlightCutout(canvas, this.highlightInfos.get(i));
            }
        } else {
            // fill shape to the canvas.
            HighlightInfo viewInfo = this.highlightInfos.get(this.currentIndex);
            drawHighlightFill(canvas, viewInfo);
            // Set the style of drawing to XOR to make the target area transparent.
            paint.setXfermode(xfermode);
            drawHighlightCutout(canvas, viewInfo);
        }
        // Return mode to normal mode.
        paint.setXfermode(null);
        // restore saved canvas
        canvas.restoreToCount(saved);

        // blur setting
        if (blurRadius > 0) {
            // Drawn after the layer is restored, with the white paint, so a glow sits over the
            // mask around each shape.
            paint.setMaskFilter(blurMaskFilter);
            if (this.showAll) {
                for (int i = 0; i < this.highlightInfos.size(); i++) {
                    drawHighlightBlur(canvas, this.highlightInfos.get(i));
                }
            } else {
                drawHighlightBlur(canvas, this.highlightInfos.get(this.currentIndex));
            }
            paint.setMaskFilter(null);
        }
    }

    /**
     * Hole geometry per shape, in pixels. Circle uses width for both centre coordinates because
     * circle infos are square, and adds 30 to the radius. Oval is inset 20 on every side.
     * RoundRect uses 18 dp corners. A 100-wide circle info at (90,170) gives centre (140,220) and
     * radius 80.
     */
    public final void drawHighlightFill(Canvas canvas, HighlightInfo viewInfo) {
        switch (shape) {
            case Circle:
                canvas.drawCircle(viewInfo.left + viewInfo.width / 2, viewInfo.top + viewInfo.width / 2, viewInfo.width / 2 + 30, paint);
                break;
            case Oval:
                RectF rec = new RectF(viewInfo.left + 20, viewInfo.top + 20, viewInfo.left + viewInfo.width - 20, viewInfo.top + viewInfo.height - 20);
                canvas.drawOval(rec, paint);
                break;
            case Rectangle:
                canvas.drawRect(viewInfo.left, viewInfo.top, viewInfo.left + viewInfo.width, viewInfo.top + viewInfo.height, paint);
                break;
            case RoundRect:
                canvas.drawRoundRect(new RectF(viewInfo.left, viewInfo.top, viewInfo.left + viewInfo.width, viewInfo.top + viewInfo.height), ScreenUtils.dp2px(getContext(), 18.0f), ScreenUtils.dp2px(getContext(), 18.0f), paint);
                break;
        }
    }

    /**
     * Uses the same geometry as the fill, so XOR covers exactly the filled pixels.
     */
    public final void drawHighlightCutout(Canvas canvas, HighlightInfo viewInfo) {
        drawHighlightFill(canvas, viewInfo);
    }

    /**
     * Uses the plain info bounds, without the fill's 30 px circle growth or 20 px oval inset, and
     * 3 px round-rect corners.
     */
    public final void drawHighlightBlur(Canvas canvas, HighlightInfo viewInfo) {
        switch (shape) {
            case Circle:
                canvas.drawCircle(viewInfo.left + viewInfo.width / 2, viewInfo.top + viewInfo.width / 2, viewInfo.width / 2, paint);
                break;
            case Oval:
                canvas.drawOval(new RectF(viewInfo.left, viewInfo.top, viewInfo.left + viewInfo.width, viewInfo.top + viewInfo.height), paint);
                break;
            case Rectangle:
                canvas.drawRect(viewInfo.left, viewInfo.top, viewInfo.left + viewInfo.width, viewInfo.top + viewInfo.height, paint);
                break;
            case RoundRect:
                canvas.drawRoundRect(new RectF(viewInfo.left, viewInfo.top, viewInfo.left + viewInfo.width, viewInfo.top + viewInfo.height), 3, 3, paint);
                break;
        }
    }

    public interface OnDismissListener {
    }
}
