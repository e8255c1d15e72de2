/*
 * Shows two hint lines, up and down, each a text with an icon drawn over part of it. initViews
 * inflates the layout into this view and builds each line as a SpannableString whose characters at
 * indices 1 and 2 are replaced on screen by an ImageSpan. setDpadUpTips and setDpadBackTips swap
 * in new text while reusing the same two icon spans.
 */
package app.ui.tips;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.TipDrawables;
import app.res.TipStrings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TvTipsView extends RelativeLayout {
    public ImageSpan downTipIcon;
    public SpannableString downTipText;
    public TextView downTipView;
    public ImageSpan upTipIcon;
    public SpannableString upTipText;
    public TextView upTipView;

    public TvTipsView(Context context) {
        super(context);
        initViews();
    }

    public TvTipsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutRes.tvTipsView, this);
        this.upTipView = (TextView) inflate.findViewById(IdRes.upTipView);
        this.downTipView = (TextView) inflate.findViewById(IdRes.downTipView);
        this.upTipText = new SpannableString(getContext().getResources().getString(TipStrings.upTip));
        this.downTipText = new SpannableString(getContext().getResources().getString(TipStrings.downTip));
        Drawable drawable = getContext().getResources().getDrawable(TipDrawables.upTipIcon);
        Drawable drawable2 = getContext().getResources().getDrawable(TipDrawables.downTipIcon);
        // The bounds make each icon 28 by 25 pixels, offset 2 pixels from the left, which sets how
        // large it appears in the line.
        drawable.setBounds(2, 0, 30, 25);
        drawable2.setBounds(2, 0, 30, 25);
        this.upTipIcon = new ImageSpan(drawable);
        this.downTipIcon = new ImageSpan(drawable2);
        // The span covers indices 1 to 3 with the end exclusive, so each resource string needs at
        // least 3 characters or setSpan throws.
        this.upTipText.setSpan(this.upTipIcon, 1, 3, 2);
        this.downTipText.setSpan(this.downTipIcon, 1, 3, 2);
        this.upTipView.setText(this.upTipText);
        this.downTipView.setText(this.downTipText);
    }

    public void clearTips() {
        // Only the up line is emptied; the down line and the stored upTipText keep their values.
        this.upTipView.setText("");
    }

    public void setDpadBackTips(String str) {
        // Null, empty and strings shorter than 4 characters are ignored and the old text stays. A
        // string of 4 or more characters gets the down icon over its characters at indices 1 and
        // 2.
        if (!(str == null || str.isEmpty() || str.length() < 4)) {
            SpannableString spannableString = new SpannableString(str);
            this.downTipText = spannableString;
            spannableString.setSpan(this.downTipIcon, 1, 3, 2);
            this.downTipView.setText(this.downTipText);
        }
    }

    public void setDpadUpTips(String str) {
        // Same rule as setDpadBackTips, applied to the up line and its icon.
        if (!(str == null || str.isEmpty() || str.length() < 4)) {
            SpannableString spannableString = new SpannableString(str);
            this.upTipText = spannableString;
            spannableString.setSpan(this.upTipIcon, 1, 3, 2);
            this.upTipView.setText(this.upTipText);
        }
    }

    public void show() {
        // Nothing here hides the view again; visibility is otherwise left to callers.
        setVisibility(VISIBLE);
    }
}
