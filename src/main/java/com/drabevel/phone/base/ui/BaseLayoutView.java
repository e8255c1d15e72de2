/*
 * Runs a fixed set-up sequence from the constructor and forwards window attach and detach to the
 * onAttach and onDetach hooks. Every constructor ends in the three-argument one, so each subclass
 * runs the same sequence once.
 */
package com.drabevel.phone.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the DF screen parts built as views: inflates the layout, then builds the data, finds the
 * views and binds the listeners, in that order; the presenter drives it.
 */
public abstract class BaseLayoutView<P> extends FrameLayout {
    protected Context context;
    protected P presenter;

    public BaseLayoutView(Context context) {
        this(context, null);
    }

    public BaseLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context is set before the hooks run, so they can use it.
        this.context = context;
        // These hooks run inside the superclass constructor, before the subclass's field
        // initializers, so a subclass field with an initializer is not yet set here and a value
        // written here may be overwritten afterwards.
        getLayout();
        initData();
        // Runs after getLayout, so the views it looks up are already inflated.
        initViews();
        initListeners();
    }

    protected abstract void getLayout();

    protected abstract void initViews();

    protected void initData() {
    }

    protected void initListeners() {
    }

    /** Called when the view is attached to a window. */
    protected void onAttach() {
    }

    /** Called when the view is detached from its window. */
    protected void onDetach() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hook runs after the framework's own attach work.
        onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }

    /** Lets go of what the view holds. */
    public void releaseView() {
    }
}
