/*
 * A spinner inflated from a layout, with an optional message line. The pbShowMessage attribute
 * decides whether the message TextView is shown, and the indeterminate drawable is tinted with
 * colorPrimary.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.phone.R;

public class DFProgressBar extends RelativeLayout {

    private ProgressBar progressBar;

    private TextView messageView;

    private boolean showMessage;

    public DFProgressBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Reads showMessage, so it must run after the attribute is read; the one-argument constructor
     * calls it with the default value.
     */
    private void initView(Context context) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_dialog_origin, this);
        progressBar = (ProgressBar) root.findViewById(R.id.widget_progress_pb);
        messageView = (TextView) root.findViewById(R.id.widget_progress_tv);
        messageView.setVisibility(showMessage ? VISIBLE : GONE);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with colorPrimary.
        progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public DFProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DFProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DFProgressBar, defStyleAttr, 0);
        // Defaults to false, so the message stays hidden unless the layout sets the attribute to
        // true.
        showMessage = typedArray.getBoolean(R.styleable.DFProgressBar_pbShowMessage, false);
        // Recycling before initView is fine because the value has already been copied into
        // showMessage.
        typedArray.recycle();
        initView(context);
    }

}
