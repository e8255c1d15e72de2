/*
 * A ConstraintLayout painted with a rounded, single-colour GradientDrawable built from a corner
 * radius, colour and alpha. Each setter stores its value and rebuilds the whole drawable, and the
 * view consumes touches that reach it.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.phone.R;

public class DFRoundBackground extends ConstraintLayout {


    private float cornerRadius;

    private int color;

    private int alpha;

    public DFRoundBackground(Context context) {
        this(context, null);
    }

    /**
     * Each call builds a fresh drawable and replaces the current background, so all three stored
     * values are applied together.
     */
    private void updateBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadius);
        shape.setColor(color);
        shape.setAlpha(alpha);
        setBackground(shape);
    }

    public void setColor(int color) {
        this.color = color;
        updateBackground();
    }

    public void setDfRadius(float radius) {
        this.cornerRadius = radius;
        updateBackground();
    }

    /**
     * Example: 0.5 gives 127, because the cast truncates 127.5.
     */
    public void setTransParent(float transParent) {
        // Maps 0..1 to alpha in GradientDrawable's 0..255 range.
        this.alpha = (int) (transParent * 255);
        updateBackground();
    }

    public DFRoundBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DFRoundBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stored values are not drawn until a setter triggers updateBackground. rbTransparency
        // is read as an integer alpha used directly, unlike setTransParent, which takes a 0..1
        // fraction.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DFRoundBackground);
        cornerRadius = typedArray.getDimension(R.styleable.DFRoundBackground_rbCornerRadius, 0f);
        color = typedArray.getColor(R.styleable.DFRoundBackground_rbColor, Color.WHITE);
        // The default 255 is the maximum alpha.
        alpha = typedArray.getInteger(R.styleable.DFRoundBackground_rbTransparency, 255);
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this view, so its area blocks taps from reaching the
        // parent.
        return true;
    }
}
