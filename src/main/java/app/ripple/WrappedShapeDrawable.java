/*
 * Draws a wrapped shape state only while the state set holds the enabled state plus a focused,
 * pressed or hovered one. Bounds, alpha, tint, color filter and shape all go to that shape state.
 * WrappedState holds both the shape state and the active flag, and getConstantState hands it out.
 * mutate swaps in a copy, so later setters reach a different shape state from the one the shared
 * WrappedState holds.
 */
package app.ripple;

import shape.ShapeAppearanceModel;
import shape.ShapeDrawableState;
import shape.ShapeAware;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that wraps a shape drawable and draws it only while the state set holds the enabled
 * state and a focused, pressed or hovered state.
 */
public class WrappedShapeDrawable extends Drawable implements ShapeAware {

  public WrappedState state;

  public WrappedShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
    this(new WrappedState(new ShapeDrawableState(shapeAppearanceModel)));
  }

  public WrappedShapeDrawable(WrappedState state) {
    this.state = state;
  }

  @Override
  public void draw(Canvas canvas) {
    // active starts false and changes only in onStateChange, so nothing is drawn before a
    // qualifying state set arrives.
    if (state.active) {
      state.shapeState.draw(canvas);
    }
  }

  @Override
  public ConstantState getConstantState() {
    return state;
  }

  @Override
  public int getOpacity() {
    return state.shapeState.getOpacity();
  }

  @Override
  public WrappedShapeDrawable mutate() {
    // The copy's shape state comes from the old one's constant state, and the active flag is
    // carried over.
    state = new WrappedState(state);
    return this;
  }

  @Override
  public boolean isStateful() {
    return true;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    state.shapeState.setBounds(bounds);
  }

  @Override
  public boolean onStateChange(int[] state) {
    boolean shouldInvalidate = super.onStateChange(state);
    // The shape state is updated before the active check, so it still sees the new states when the
    // flag flip returns early.
    if (this.state.shapeState.setState(state)) {
      shouldInvalidate = true;
    }
    boolean active = RippleUtils.hasEnabledActiveState(state);
    // For example, a set of enabled and pressed turns active from false to true. The method then
    // returns true so the drawable is redrawn.
    if (this.state.active != active) {
      this.state.active = active;
      return true;
    }
    return shouldInvalidate;
  }

  @Override
  public void setAlpha(int alpha) {
    state.shapeState.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    state.shapeState.setColorFilter(cf);
  }

  @Override
  public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
    state.shapeState.setShapeAppearanceModel(shapeAppearanceModel);
  }

  @Override
  public void setTint(int color) {
    state.shapeState.setTint(color);
  }

  @Override
  public void setTintList(ColorStateList tintList) {
    state.shapeState.setTintList(tintList);
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    state.shapeState.setTintMode(tintMode);
  }

  public static final class WrappedState extends ConstantState {

    public ShapeDrawableState shapeState;
    public boolean active;

    public WrappedState(ShapeDrawableState shapeState) {
      this.shapeState = shapeState;
      active = false;
    }

    public WrappedState(WrappedState orig) {
      // The result of newDrawable is cast, so it must be a ShapeDrawableState or this constructor
      // throws.
      shapeState = (ShapeDrawableState) orig.shapeState.getConstantState().newDrawable();
      active = orig.active;
    }

    @Override
    public int getChangingConfigurations() {
      return 0;
    }

    @Override
    public WrappedShapeDrawable newDrawable() {
      // Each new drawable gets its own WrappedState built from this one, with the current active
      // value.
      return new WrappedShapeDrawable(new WrappedState(this));
    }
  }
}
