/*
 * A FrameLayout that rounds its corners by drawing itself into an offscreen layer and then erasing
 * each corner's outer region with a DST_OUT paint. A single cornerRadius from XML overrides the
 * four per-corner radii. draw saves the layer, lets the superclass draw the background and
 * children into it, paints the corner path over them, then restores so the layer is composited
 * onto the canvas.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drabevel.phone.R;

public class DFRoundLayout extends FrameLayout {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private float cornerRadius;
    private Path clipPath;
    private Paint clipPaint;

    public DFRoundLayout(Context context) {
        this(context, null);
    }

    public DFRoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DFRoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Clears the will-not-draw flag so the framework calls the overridden draw even with no
        // background set, instead of going straight to dispatchDraw.
        setWillNotDraw(false);
        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE); // 需要一个非透明颜色
        clipPaint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever the source is opaque, so painting the corner
        // path makes those pixels transparent.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        
        clipPath = new Path();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DFRoundLayout, defStyleAttr, 0);
        cornerRadius = typedArray.getDimension(R.styleable.DFRoundLayout_rlCornerRadius, 0f);
        topLeftRadius = typedArray.getDimension(R.styleable.DFRoundLayout_rlTopLeftRadius, 0f);
        topRightRadius = typedArray.getDimension(R.styleable.DFRoundLayout_rlTopRightRadius, 0f);
        bottomLeftRadius = typedArray.getDimension(R.styleable.DFRoundLayout_rlBottomLeftRadius, 0f);
        bottomRightRadius = typedArray.getDimension(R.styleable.DFRoundLayout_rlBottomRightRadius, 0f);

        // Any positive cornerRadius replaces all four per-corner values; 0 leaves the per-corner
        // attributes in effect.
        if (cornerRadius > 0f) {
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
        }

        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        
        // Saves once before the layer, so the second restore below returns the canvas to exactly
        // this state.
        int count = canvas.save();
        
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The offscreen layer limits the DST_OUT erase to what this view draws; without it the
        // corners would also clear content drawn beneath the view.
        int layerId = canvas.saveLayer(0, 0, width, height, null, saveFlags);
        
        // Rebuilt on every frame from the current size, so corners follow resizes without any
        // size-change hook.
        buildClipPath(width, height);
        
        super.draw(canvas);
        
        // Runs after super.draw so the background and children are drawn first and then cut by the
        // corner shapes.
        canvas.drawPath(clipPath, clipPaint);
        
        // Restoring to layerId pops the layer and composites it with the erased corners; restoring
        // to count then undoes the first save.
        canvas.restoreToCount(layerId);
        
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Each corner piece is a closed shape between two edges and a quarter arc. Example: top-left
     * radius 20 goes from (0,20) to (0,0), then to (20,0), then along the arc in the 0..40 square
     * from -90° sweeping -90° back to (0,20), enclosing the area outside the quarter circle.
     */
    private void buildClipPath(int width, int height) {
        // Clears the pieces from the previous frame before the current corners are added.
        clipPath.reset();

        // Only positive radii add a piece, so a corner with radius 0 stays square.
        if (topLeftRadius > 0) {
            Path leftTop = new Path();
            leftTop.moveTo(0, topLeftRadius);
            leftTop.lineTo(0, 0);
            leftTop.lineTo(topLeftRadius, 0);
            RectF rect = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            leftTop.arcTo(rect, -90, -90);
            leftTop.close();
            clipPath.addPath(leftTop);
        }

        if (topRightRadius > 0) {
            Path rightTop = new Path();
            rightTop.moveTo(width, topRightRadius);
            rightTop.lineTo(width, 0);
            rightTop.lineTo(width - topRightRadius, 0);
            RectF rect = new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            // Sweeps from the top of the oval at (width - r, 0) clockwise to its right end at
            // (width, r), closing the top-right piece.
            rightTop.arcTo(rect, -90, 90);
            rightTop.close();
            clipPath.addPath(rightTop);
        }

        if (bottomRightRadius > 0) {
            Path rightBottom = new Path();
            rightBottom.moveTo(width - bottomRightRadius, height);
            rightBottom.lineTo(width, height);
            rightBottom.lineTo(width, height - bottomRightRadius);
            RectF rect = new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
            // Sweeps from the right end (width, height - r) to the bottom (width - r, height),
            // matching the point where this piece started.
            rightBottom.arcTo(rect, 0, 90);
            rightBottom.close();
            clipPath.addPath(rightBottom);
        }

        if (bottomLeftRadius > 0) {
            Path leftBottom = new Path();
            leftBottom.moveTo(0, height - bottomLeftRadius);
            leftBottom.lineTo(0, height);
            leftBottom.lineTo(bottomLeftRadius, height);
            RectF rect = new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
            // Sweeps from the bottom (r, height) to the left end (0, height - r), the same
            // direction pattern as the other corners.
            leftBottom.arcTo(rect, 90, 90);
            leftBottom.close();
            clipPath.addPath(leftBottom);
        }
    }
}
