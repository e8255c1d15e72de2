/*
 * A view that forwards drawing, opacity and all circular reveal state to a RevealDelegate built
 * around itself. The delegate gets the widget as its host, and superDraw and superIsOpaque give it
 * the base class behavior without re-entering the overridden draw and isOpaque. The delegate field
 * is assigned only after the base constructor returns, so the two overrides that can run during
 * construction check it for null and fall back to the base class.
 */
package app.circularreveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.revealbase.CircularRevealBase;
import app.reveal.CircularRevealContract;
import app.reveal.RevealDelegate;

public class CircularRevealWidget extends CircularRevealBase implements CircularRevealContract {
  /**
   * Final and assigned once; every reveal getter and setter below uses it without a null check, so
   * they must only be called after construction finishes.
   */
  public final RevealDelegate revealHelper;

  public CircularRevealWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.revealHelper = new RevealDelegate(this);
  }

  @Override
  public void draw(Canvas canvas) {
    // The helper is still null while the super constructor runs
    if (this.revealHelper != null) {
      this.revealHelper.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public void prepareReveal() {
    this.revealHelper.prepareReveal();
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return this.revealHelper.getOverlayDrawable();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return this.revealHelper.getScrimColor();
  }

  @Override
  public CircularRevealContract.RevealInfo getRevealInfo() {
    return this.revealHelper.getRevealInfo();
  }

  @Override
  public void releaseReveal() {
    this.revealHelper.releaseReveal();
  }

  @Override
  public boolean isOpaque() {
    if (this.revealHelper != null) {
      return this.revealHelper.isOpaque();
    }
    return super.isOpaque();
  }

  @Override
  public void superDraw(Canvas canvas) {
    super.draw(canvas);
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    this.revealHelper.setOverlayDrawable(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    this.revealHelper.setScrimColor(color);
  }

  @Override
  public void setRevealInfo(CircularRevealContract.RevealInfo revealInfo) {
    this.revealHelper.setRevealInfo(revealInfo);
  }

  @Override
  public boolean superIsOpaque() {
    return super.isOpaque();
  }
}
