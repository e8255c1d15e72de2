/*
 * Gives a text view a rounded background in the primary color. When the selector flag is on, the
 * background and text color instead switch with the selected state. Each setter, and the
 * two-argument constructor, rebuilds the drawables from the current radius and flag through
 * updateBackground.
 */
package com.drabevel.phone.ui.widget.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drabevel.phone.R;

public class DFTextView extends AppCompatTextView {

    private float cornerRadius;
    private boolean selectorEnabled;

    public DFTextView(Context context) {
        super(context);
    }

    /**
     * Builds fresh drawables on each call and drops the earlier ones; the transparent drawable has
     * no corner radius because nothing of it shows.
     */
    private void updateBackground() {
        // Create default backgrounds
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(cornerRadius);
        shapeDrawable.setColor(getResources().getColor(R.color.colorPrimary));

        GradientDrawable shapeDrawableTrans = new GradientDrawable();
        shapeDrawableTrans.setColor(Color.TRANSPARENT);

        // Add appropriate states
        StateListDrawable states = new StateListDrawable();
        // States are matched in order, so the selected entry must come before the empty entry,
        // which matches any state.
        states.addState(new int[]{android.R.attr.state_selected}, shapeDrawable);
        states.addState(new int[]{}, shapeDrawableTrans);

        int[] colors = new int[]{
                Color.WHITE,
                getResources().getColor(R.color.color_dark)
        };

        // Uses the same order as the background: selected text is white, and any other state uses
        // the dark color.
        int[][] stats = new int[][]{{android.R.attr.state_selected}, {}};
        ColorStateList colorStateList = new ColorStateList(stats, colors);

        if (selectorEnabled) {
            setTextColor(colorStateList);
            setBackground(states);
        } else {
            // Without the selector the text color is left as it was, and the background is always
            // the primary rounded shape.
            setBackground(shapeDrawable);
        }
    }

    public void setDfRadius(float radius) {
        this.cornerRadius = radius;
        updateBackground();
    }

    public void setSelectorEnable(boolean selectorEnabled) {
        this.selectorEnabled = selectorEnabled;
        updateBackground();
    }

    /**
     * Only this constructor reads the XML attributes and builds the background; the other two keep
     * the default background until a setter runs.
     */
    public DFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DFTextView);
        cornerRadius = attributes.getDimension(R.styleable.DFTextView_tvCornerRadius, 0);
        selectorEnabled = attributes.getBoolean(R.styleable.DFTextView_tvSelectorEnabled, false);
        attributes.recycle();
        updateBackground();
    }


    public DFTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
