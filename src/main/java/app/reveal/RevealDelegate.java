/*
 * Draws a host View through a circular reveal, with an optional mask colour and a drawable centred
 * on the reveal point. The host implements Delegate and routes its drawing to drawReveal.
 * setRevealInfo supplies the centre and radius, and isRevealActive picks between the reveal branch
 * and a full draw. onRevealStart and onRevealEnd build and drop a bitmap cache, but only for the
 * draw-path strategy.
 */
package app.reveal;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.geometry.GeometryUtil;

public class RevealDelegate {
    /** Delegate for methods we need to inject into our host {@code View}. */
    public interface Delegate {
        void draw (Canvas canvas);

        boolean isOpaque ();
    }

    private static final int STRATEGY_CANVAS_DRAWPATH = 0;

    private static final int STRATEGY_CANVAS_CLIPPATH = 1;

    private static final int STRATEGY_CANVAS_XFERMODE = 2;

    public static final int STRATEGY;

    static {
        // With XFERMODE fixed here, updatePath builds no path and onRevealStart and onRevealEnd do
        // nothing. The active branch of drawReveal then just draws the host and the mask.
        STRATEGY = STRATEGY_CANVAS_XFERMODE;

    }

    public final Delegate delegate;

    public final View view;

    public final Path revealPath;

    public final Paint bitmapPaint;

    public final Paint maskPaint;

    public Drawable revealDrawable;

    public CircularRevealContract.RevealInfo revealInfo;

    public boolean isBuildingCache;

    public boolean cacheValid;

    public RevealDelegate (final Delegate delegate) {
        this.delegate = delegate;
        // The delegate must also be a View, or the cast fails. setWillNotDraw(false) makes the
        // view run its draw pass even without a background.
        this.view = (View) delegate;
        this.view.setWillNotDraw(false);

        this.revealPath = new Path();

        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A transparent mask has alpha 0, so shouldDrawMask stays false until setMaskColor
        // supplies a colour with alpha.
        this.maskPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Only the clip-path strategy uses the path. It is reset to one clockwise circle from the
     * current info, or left empty when the info is null. Every strategy still invalidates the
     * view.
     */
    public final void updatePath () {
        if (STRATEGY == STRATEGY_CANVAS_CLIPPATH) {
            revealPath.rewind();
            if (revealInfo != null)
                revealPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, Path.Direction.CW);
        }
        view.invalidate();
    }

    public Drawable getDrawable () {
        return revealDrawable;
    }

    public boolean shouldDrawDelegate () {
        return delegate.isOpaque() && !isRevealActive();
    }

    public void setDrawable (final Drawable drawable) {
        this.revealDrawable = drawable;
        view.invalidate();
    }

    public void setMaskColor (final int color) {
        this.maskPaint.setColor(color);
        view.invalidate();
    }

    public int getMaskColor () {
        return maskPaint.getColor();
    }

    /**
     * Null clears the info. After the first non-null call, the same RevealInfo instance is kept
     * and updated through set.
     */
    public void setRevealInfo (@Nullable final CircularRevealContract.RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null)
                this.revealInfo = new CircularRevealContract.RevealInfo(revealInfo);
            else
                this.revealInfo.set(revealInfo);

            /* A radius that reaches the furthest corner is stored as Float.MAX_VALUE. */
            final float distanceToFurthestCorner = getRevealRadius(revealInfo);

            // A radius close enough to the corner distance counts as a full reveal. For example,
            // if getRevealRadius gives 70.71, a radius of 70.71 is stored as Float.MAX_VALUE while
            // 70.0 is kept.
            if (GeometryUtil.isWithinRange(revealInfo.radius, distanceToFurthestCorner, 0.0001f))
                this.revealInfo.radius = Float.MAX_VALUE;
        }

        updatePath();
    }

    /**
     * Marking the cache invalid first makes isRevealActive false for the draw-path strategy. Then
     * the cached bitmap and its shader are dropped.
     */
    public void onRevealEnd () {
        if (STRATEGY == STRATEGY_CANVAS_DRAWPATH) {
            cacheValid = false;
            view.destroyDrawingCache();
            bitmapPaint.setShader(null);
            view.invalidate();
        }
    }

    /**
     * For this view position, calculates the radius that would reveal the whole view,
     * based on the furthest corner from the center point.
     */
    public final float getRevealRadius (final CircularRevealContract.RevealInfo revealInfo) {
        return GeometryUtil.maxDistance(revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    /**
     * Snapshots the view for the draw-path strategy. While the snapshot is built, isBuildingCache
     * is true, so the drawable and the mask are left out of the cached image.
     */
    public void onRevealStart () {
        if (STRATEGY == STRATEGY_CANVAS_DRAWPATH) {
            cacheValid = false;
            isBuildingCache = true;
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            // Without a drawing cache, the view is drawn into a new ARGB bitmap of its own size. A
            // zero width or height skips this step, and no shader is set.
            if (cacheBitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
                cacheBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(cacheBitmap);
                view.draw(canvas);
            }

            if (cacheBitmap != null)
                bitmapPaint.setShader(new BitmapShader(cacheBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            isBuildingCache = false;
            cacheValid = true;
        }
    }

    /**
     * Active reveal: the strategy limits the host, or its cached image, to the circle and adds the
     * mask. Inactive: the host is drawn whole with a full-size mask. In both cases the centred
     * drawable is drawn last, on top.
     */
    public void drawReveal (final Canvas canvas) {
        if (isRevealActive()) {
            switch (STRATEGY) {
                case STRATEGY_CANVAS_DRAWPATH:
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);

                    if (shouldDrawMask())
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, maskPaint);
                    break;
                case STRATEGY_CANVAS_CLIPPATH:
                    // Saving before the clip and restoring to that count afterwards keeps the clip
                    // from limiting anything drawn after this block.
                    final int restoreCount = canvas.save();

                    canvas.clipPath(revealPath);
                    delegate.draw(canvas);

                    if (shouldDrawMask())
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), maskPaint);

                    canvas.restoreToCount(restoreCount);
                    break;
                case STRATEGY_CANVAS_XFERMODE:
                    delegate.draw(canvas);

                    if (shouldDrawMask())
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), maskPaint);
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + STRATEGY);
            }
        } else {
            delegate.draw(canvas);

            if (shouldDrawMask())
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), maskPaint);
        }

        drawDrawable(canvas);
    }

    /**
     * Null info counts as inactive, and so does info that reports itself valid. The draw-path
     * strategy also needs a built cache. Example: info is set, isValid() returns false and the
     * strategy is XFERMODE, so the result is true.
     */
    public final boolean isRevealActive () {
        final boolean validRevealInfo = revealInfo == null || revealInfo.isValid();

        return STRATEGY == STRATEGY_CANVAS_DRAWPATH ? !validRevealInfo && cacheValid : !validRevealInfo;
    }

    @Nullable
    public CircularRevealContract.RevealInfo copyRevealInfo () {
        // Returns null when no info is set. Otherwise it returns a new copy, and if that copy
        // reports valid, its radius is replaced by the furthest-corner distance.
        if (revealInfo == null)
            return null;

        final CircularRevealContract.RevealInfo copy = new CircularRevealContract.RevealInfo(revealInfo);
        if (copy.isValid())
            copy.radius = getRevealRadius(copy);
        return copy;
    }

    public final boolean canDrawDrawable () {
        return !isBuildingCache && revealDrawable != null && revealInfo != null;
    }

    public final void drawDrawable (final Canvas canvas) {
        if (canDrawDrawable()) {
            final Rect bounds = revealDrawable.getBounds();
            // Offsets by half the drawable's bounds so its centre sits on the reveal centre.
            // Example: bounds of 40×20 with centre (100,50) give a translation to (80,40).
            final float centerX = revealInfo.centerX - (bounds.width() / 2f);
            final float centerY = revealInfo.centerY - (bounds.height() / 2f);

            canvas.translate(centerX, centerY);
            revealDrawable.draw(canvas);
            canvas.translate(-centerX, -centerY);
        }
    }

    /**
     * The mask is skipped while the cache snapshot is being built, and whenever the mask colour
     * has zero alpha.
     */
    public final boolean shouldDrawMask () {
        return !isBuildingCache && Color.alpha(maskPaint.getColor()) != 0;
    }
}
