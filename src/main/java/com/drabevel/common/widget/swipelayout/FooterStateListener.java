/*
 * Relays the swipe layout's load-more events to its footer view. Each callback reads the footer
 * and the layout state afresh through SwipeToLoadLayout's static accessors. Most callbacks act
 * only when the footer is an EventCallback and a SwipeConditions check on the state passes, then
 * call the matching footer method. Show and hide change visibility around onShow and onHide, and
 * distance changes make the footer visible before passing the values on. Finishing a load calls
 * onDestroy on a TeardownCallback footer and then notifies the layout's FooterListener.
 */
package com.drabevel.common.widget.swipelayout;

import callbacks.EventCallback;
import callbacks.TeardownCallback;
import conditions.SwipeConditions;
import listeners.FooterListener;

import android.view.View;

//上拉加载底部状态回调
public final class FooterStateListener extends SwipeToLoadLayout.FooterCallbacks {

    /**
     * Set once at construction; every callback looks up the footer, state and listener from it
     * rather than holding copies.
     */
    public final SwipeToLoadLayout layout;

    public FooterStateListener(SwipeToLoadLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadMore() {
        View footerView = SwipeToLoadLayout.getFooterView(layout);
        if (footerView != null) {
            if(footerView instanceof EventCallback){
            // This if has no braces, so only the onPull call depends on canLoad.
            if(SwipeConditions.Checks.canLoad(SwipeToLoadLayout.getState(layout)))
                ((EventCallback)footerView).onPull();
            }
        }
    }

    @Override
    public void showFooter() {
        View footerView = SwipeToLoadLayout.getFooterView(layout);
        if (footerView != null) {
            if(footerView instanceof EventCallback){
            if(SwipeConditions.Checks.canShow(SwipeToLoadLayout.getState(layout))){
                // Made visible before onShow so the footer runs its callback while already on
                // screen.
                footerView.setVisibility(View.VISIBLE);
                ((EventCallback)footerView).onShow();
            }}
        }
    }

    @Override
    public void hideFooter() {
        View footerView = SwipeToLoadLayout.getFooterView(layout);
        if (footerView != null) {
            if(footerView instanceof EventCallback){
            // Hiding is gated by canShow, the same check as showFooter, so a state that allows
            // showing also allows hiding.
            if(SwipeConditions.Checks.canShow(SwipeToLoadLayout.getState(layout))){
                ((EventCallback)footerView).onHide();
                // Hidden only after onHide so the footer sees it while still visible.
                footerView.setVisibility(View.GONE);
            }}
        }
    }

    @Override
    public void resetFooter() {
        View footerView = SwipeToLoadLayout.getFooterView(layout);
        // Reset skips the state check, so an EventCallback footer gets onReset in any layout
        // state.
        if(footerView!=null&&footerView instanceof EventCallback){
            ((EventCallback)footerView).onReset();
        }
    }

    @Override
    public void onLoadDistanceChanged(int distance, boolean pivotType, boolean ifTop) {
        View footerView = SwipeToLoadLayout.getFooterView(layout);
        if (footerView != null) {
            if(footerView instanceof EventCallback){
            if(SwipeConditions.Checks.canLoadDistance(SwipeToLoadLayout.getState(layout))){
                // Visibility is set only when it differs, so repeated distance updates do not call
                // setVisibility again.
                if (footerView.getVisibility() != View.VISIBLE) {
                    footerView.setVisibility(View.VISIBLE);
                }
                ((EventCallback)footerView).onConfigChanged(distance,pivotType,ifTop);
            }}
        }
    }

    @Override
    public void onLoadFinished() {
        View footerView = SwipeToLoadLayout.getFooterView(layout);
        if (footerView != null) {
            // The state check comes before any type check, so the FooterListener is notified even
            // when the footer implements neither callback interface.
            if(SwipeConditions.Checks.canFinishLoad(SwipeToLoadLayout.getState(layout))){
                if(footerView instanceof TeardownCallback){
                    ((TeardownCallback)footerView).onDestroy();
                }
                FooterListener footerListener = SwipeToLoadLayout.getFooterListener(layout);
                if(footerListener!=null) footerListener.onLoadFinished();
            }
        }
    }
}
