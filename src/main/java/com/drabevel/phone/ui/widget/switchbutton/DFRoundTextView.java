/*
 * Draws a rounded rectangle behind the text on every draw pass, reusing one GradientDrawable that
 * is reconfigured each time from the stored corner radius, colors, stroke width and inset. The two
 * attribute constructors fill these fields from XML, and the setters change them for later draws.
 */
package com.drabevel.phone.ui.widget.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabevel.phone.R;

public class DFRoundTextView extends AppCompatTextView {

    /**
     * Created in each constructor and reused; onDraw resets its radius, colors and bounds before
     * every draw.
     */
    private GradientDrawable shapeDrawable;
    private int strokeColor;
    private int fillColor;
    private int innerPadding = 0;
    private float cornerRadius = 0;
    private int strokeWidth = 0;

    public DFRoundTextView(Context context) {
        super(context);
        shapeDrawable = new GradientDrawable();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DFRoundTextView);

        strokeColor = attributes.getColor(R.styleable.DFRoundTextView_rtStrokeColor, getResources().getColor(R.color.colorPrimary));
        fillColor = attributes.getColor(R.styleable.DFRoundTextView_rtFillColor, getResources().getColor(R.color.white));
        // The default of 20 is a raw pixel value with no density scaling; a radius of 0 makes
        // onDraw use half the view height instead.
        cornerRadius = attributes.getDimension(R.styleable.DFRoundTextView_rtCornerRadius, 20);
        innerPadding = (int) attributes.getDimension(R.styleable.DFRoundTextView_rtInnerPadding, 0);
        strokeWidth = (int) attributes.getDimension(R.styleable.DFRoundTextView_rtStrokeWidth, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero radius gives pill-shaped ends: a height of 45 gives the integer 45 / 2 = 22
        // before it becomes a float.
        shapeDrawable.setCornerRadius(cornerRadius == 0 ? getHeight() / 2 : cornerRadius);
        // With a stroke, strokeColor outlines a fillColor body; without one, the whole shape is
        // filled with strokeColor and fillColor goes unused.
        if (strokeWidth > 0) {
            shapeDrawable.setStroke(strokeWidth, strokeColor);
            shapeDrawable.setColor(fillColor);
        } else {
            shapeDrawable.setColor(strokeColor);
        }
        // The shape is inset by both the view padding and innerPadding, so an innerPadding of 4
        // with a left padding of 10 starts the shape at x 14.
        shapeDrawable.setBounds(getPaddingLeft() + innerPadding,
                getPaddingTop() + innerPadding,
                getWidth() - getPaddingRight() - innerPadding,
                getHeight() - getPaddingBottom() - innerPadding);
        shapeDrawable.draw(canvas);
        // Super draws the text after the shape, so the text lies on top of it.
        super.onDraw(canvas);
    }

    /**
     * Unlike setDrawColor, this setter and setInnerPadding do not invalidate, so the new value
     * shows on the next draw.
     */
    public void setConner(int conner) {
        this.cornerRadius = conner;
    }

    public void setDrawColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    public void setInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
    }

    public DFRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawable = new GradientDrawable();
        initAttributes(context, attrs);
    }


    public DFRoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shapeDrawable = new GradientDrawable();
        initAttributes(context, attrs);
    }


}
