/*
 * Relays the swipe layout's pull-to-refresh events to its header view. Each callback reads the
 * header and the layout state afresh through SwipeToLoadLayout's static accessors. Most require
 * the header to be an EventCallback and a SwipeConditions check on the state to pass before
 * calling onPull, onShow, onHide or onConfigChanged. Finishing a refresh instead calls onCreate on
 * a LifecycleCallback header and then notifies the layout's HeaderListener.
 */
package com.drabevel.common.widget.swipelayout;

import callbacks.EventCallback;
import callbacks.LifecycleCallback;
import conditions.SwipeConditions;
import listeners.HeaderListener;

import android.view.View;

//下拉刷新头部状态回调
public final class HeaderStateListener extends SwipeToLoadLayout.HeaderCallbacks {

    /**
     * Set once at construction; all callbacks look up the header, state and listener from it
     * rather than holding copies.
     */
    public final SwipeToLoadLayout layout;

    public HeaderStateListener(SwipeToLoadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPullRefresh() {
        View headerView = SwipeToLoadLayout.getHeaderView(layout);
        if (headerView != null) {
            if(headerView instanceof EventCallback){
            // onPull fires only when the header is an EventCallback and the layout state passes
            // canStart.
            if(SwipeConditions.Checks.canStart(SwipeToLoadLayout.getState(layout))){
                ((EventCallback)headerView).onPull();
            }}
        }
    }

    @Override
    public void onRefreshFinished() {
        View headerView = SwipeToLoadLayout.getHeaderView(layout);
        if (headerView != null) {
            // The state check gates both steps, while the header type gates only onCreate, so the
            // HeaderListener hears of the finish even for a plain View header.
            if(SwipeConditions.Checks.canFinish(SwipeToLoadLayout.getState(layout))){
                if(headerView instanceof LifecycleCallback){
                    ((LifecycleCallback)headerView).onCreate();
                }
                HeaderListener headerListener = SwipeToLoadLayout.getHeaderListener(layout);
                if(headerListener!=null)headerListener.onRefreshFinished();
            }
        }
    }

    @Override
    public void showHeader() {
        View headerView = SwipeToLoadLayout.getHeaderView(layout);
        if (headerView != null) {
            if(headerView instanceof EventCallback){
            if(SwipeConditions.Checks.canShow(SwipeToLoadLayout.getState(layout))){
                // Made visible before onShow so the header runs its callback while already on
                // screen.
                headerView.setVisibility(View.VISIBLE);
                ((EventCallback)headerView).onShow();
            }}
        }
    }

    @Override
    public void hideHeader() {
        View headerView = SwipeToLoadLayout.getHeaderView(layout);
        if (headerView != null) {
            if(headerView instanceof EventCallback){
            // hideHeader reuses canShow, so any state that allows showing also allows hiding.
            if(SwipeConditions.Checks.canShow(SwipeToLoadLayout.getState(layout))){
                ((EventCallback)headerView).onHide();
                // Hidden only after onHide so the header sees it while still visible.
                headerView.setVisibility(View.GONE);
            }}
        }
    }

    @Override
    public void resetHeader() {
        View headerView = SwipeToLoadLayout.getHeaderView(layout);
        // No state check here: an EventCallback header gets onReset in every layout state.
        if(headerView!=null&&headerView instanceof EventCallback){
            ((EventCallback)headerView).onReset();
        }
    }

    @Override
    public void onPullDistanceChanged(int distance, boolean pivotType, boolean ifTop) {
        View headerView = SwipeToLoadLayout.getHeaderView(layout);
        if (headerView != null) {
        if(headerView instanceof EventCallback){
        if(SwipeConditions.Checks.canPullDistance(SwipeToLoadLayout.getState(layout))){
            // Only an update that finds the header not visible changes visibility; later updates
            // skip setVisibility.
            if (headerView.getVisibility() != View.VISIBLE) {
                headerView.setVisibility(View.VISIBLE);
            }
            ((EventCallback)headerView).onConfigChanged(distance, pivotType, ifTop);
        }}
        }
    }


}
