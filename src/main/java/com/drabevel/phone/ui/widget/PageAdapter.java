/*
 * Serves pre-built page views to a ViewPager, using each view itself as the page key. The list is
 * held as given rather than copied. setPrimaryItem records the page on screen for getCurrentView,
 * and getItemPosition lets the pager drop pages removed from the list.
 */
package com.drabevel.phone.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** A pager adapter over a list of ready-made page views (written from DFCategoryView, its caller). */
public class PageAdapter<T extends View> extends PagerAdapter {
    private List<T> views;
    private T currentView;

    public void setViews(List<T> views) {
        this.views = views;
    }

    /** The page the pager shows now. */
    public T getCurrentView() {
        return currentView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls instantiateItem on it.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = views.get(position);
        // A view can still be attached while the pager re-creates it; adding a child that already
        // has a parent throws IllegalStateException.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (T) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the view's new index, or POSITION_NONE once it has left the list, so that after
        // notifyDataSetChanged the pager removes it.
        return views != null && views.contains(object) ? views.indexOf(object) : POSITION_NONE;
    }
}
