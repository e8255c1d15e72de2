/*
 * A one-line banner that slides in from the left and is scheduled to slide out five seconds later.
 * Its size ignores the parent's measure specs: half the screen width, or a third when compact, and
 * 44 dp tall. onLayout places both the container and the text at that size. showToast sets the
 * size, starts the slide and posts the hide; hideToast slides the banner out only when autoHide is
 * true.
 */
package com.drabevel.phone.play.media;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.phone.R;
import com.drabevel.phone.util.DensityUtil;

public final class PlayToastView extends ConstraintLayout {
    private int width;
    private int height;
    /**
     * Set by showToast and read in onMeasure to choose a third of the screen width instead of
     * half.
     */
    private boolean compact;
    private ConstraintLayout container;
    private TextView textView;
    /**
     * Kept so that a new showToast can cancel the hide that is still pending.
     */
    private Runnable hideRunnable;

    static {
        new Companion();
    }

    public PlayToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater.from(context).inflate(R.layout.widget_playview_toast, this);
        container = findViewById(R.id.toast_container);
        textView = findViewById(R.id.toast_textview);
    }

    /**
     * Colors str[start, end) white and the text on both sides grey. Example: "abcdef" with start 2
     * and end 4 shows "cd" white, "ab" and "ef" grey; the bounds must satisfy 0 ≤ start ≤ end ≤
     * length.
     */
    public final void highlightText(String str, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        Context context = this.getContext();
        int color = context.getResources().getColor(R.color.color_cccccc);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, start, 18);
        context = this.getContext();
        color = context.getResources().getColor(R.color.color_cccccc);
        spannableString.setSpan(new ForegroundColorSpan(color), end, str.length(), 18);
        context = this.getContext();
        color = context.getResources().getColor(R.color.white);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, 18);
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(spannableString);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the size from onMeasure and ignores the bounds passed in.
        ViewGroup container = this.container;
        if (container != null) {
            container.layout(0, 0, this.width, this.height);
        }

        TextView textView = this.textView;
        if (textView != null) {
            textView.layout(0, 0, this.width, this.height);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080 px wide screen gives 540, or 360 when compact.
        this.width = DensityUtil.getScreenWidth(this.getContext()) / (this.compact ? 3 : 2);
        this.height = DensityUtil.dp2px(this.getContext(), 44.0F);
        if (this.textView != null) {
            this.textView.setWidth(Math.abs(this.width));
        }

        if (this.textView != null) {
            this.textView.setHeight(Math.abs(this.height));
        }

        if (this.textView != null) {
            this.textView.setGravity(Gravity.CENTER);
        }

        if (this.textView != null) {
            this.textView.setMaxLines(1);
        }

        if (this.textView != null) {
            this.textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (this.textView != null) {
            this.textView.measure(this.getWidth(), this.getHeight());
        }

        // The parent's measure specs are not used.
        this.setMeasuredDimension(this.width, this.height);
    }

    public final void setText(String str) {
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(str);
        }

    }

    public final void showToast(boolean compact, final boolean autoHide) {
        // Hiding first makes the toast appear again from the start when it is shown
        // twice in a row.
        if (this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.INVISIBLE);
        }
        this.compact = compact;
        // The new compact size takes effect only at the next measure pass, so the slide below uses
        // the width from the previous pass.
        this.requestLayout();
        this.setVisibility(View.VISIBLE);
        // Starts one banner width to the left and slides to its place in 500 ms.
        final TranslateAnimation animation = new TranslateAnimation(-(float) this.width, 0.0F, 0.0F, 0.0F);

        animation.setDuration(500L);
        ViewGroup container = this.container;
        if (container != null) {
            container.startAnimation(animation);
        }
        // After five seconds hideToast runs; with autoHide false that call returns at once and the
        // toast stays. An earlier toast's pending hide is dropped, so it can't hide this one early.
        this.removeCallbacks(this.hideRunnable);
        this.hideRunnable = new Runnable() {
            public final void run() {
                PlayToastView.this.hideToast(autoHide);
            }
        };
        this.postDelayed(this.hideRunnable, 5000L);
    }

    public final void hideToast(boolean autoHide) {
        // With autoHide false the banner stays until something else hides it.
        if (!autoHide) {
            return;
        }

        final TranslateAnimation animation = new TranslateAnimation(0.0F, -(float) this.width, 0.0F, 0.0F);
        animation.setDuration(500L);
        ViewGroup container = this.container;
        if (container != null) {
            container.startAnimation(animation);
        }
        // INVISIBLE, not GONE, so the banner keeps its place in the layout.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                PlayToastView.this.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * Has no members and only a private constructor; the static block of the outer class creates
     * one instance when that class loads.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
