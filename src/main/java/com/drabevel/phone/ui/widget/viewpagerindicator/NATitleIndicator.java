/*
 * Listens to a ViewPager and mirrors its adapter's page titles as a row of text tabs inside a
 * scroll view. A tap moves the pager, and the pager's onPageSelected moves the selection.
 * currentItem holds the chosen index across rebuilds, so notifyDataSetChanged can restore the
 * selection after new titles arrive.
 */
package com.drabevel.phone.ui.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabevel.phone.util.DensityUtil;

/** The row of page titles over the North America pager: a tap opens the page, the open page's title is selected. */
public class NATitleIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private int currentItem;

    public NATitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        // Unhooks the old pager first, so that its page changes no longer move these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentItem = initialPosition;
        notifyDataSetChanged();
    }

    /** Rebuilds the titles from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pad = DensityUtil.dp2px(getContext(), 13f);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setText(adapter.getPageTitle(i));
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the stored index to the new tabs, since removeAllViews dropped their selected
        // state.
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        // The pager moves only if it is elsewhere and the index has a tab. Because the pager
        // already sits on the item when onPageSelected calls back here, the call does not loop.
        // With 5 tabs, item 7 is stored, but the pager stays put and no tab is selected.
        if (viewPager != null && viewPager.getCurrentItem() != item && item < tabs.getChildCount()) {
            viewPager.setCurrentItem(item);
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Exactly one tab is selected when the item is in range; all others are cleared.
            tabs.getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
