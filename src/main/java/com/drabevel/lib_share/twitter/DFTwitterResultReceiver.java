/*
 * Turns the tweet composer's upload-success, upload-failure and compose-cancel broadcasts into
 * onSuccess, onFailure and onCancel calls on the share listener held by ShareRegistry, tags each
 * call with channel code 4, and logs each outcome.
 */
package com.drabevel.lib_share.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import new_.goto_.try_.ShareListener;
import new_.goto_.try_.new_.ShareRegistry;

public class DFTwitterResultReceiver extends BroadcastReceiver {
    private static final String TWITTER_SUCCESS_ACTION = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    private static final String TWITTER_FAILURE_ACTION = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
    private static final String TWITTER_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";
    private static final int SHARE_TWITTER = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is read again on every broadcast, so whichever listener is registered when
        // the result arrives receives it; with none registered, the broadcast is dropped without a
        // log line.
        ShareListener shareListener = ShareRegistry.INSTANCE.shareManager.listener;
        if (shareListener == null)
            return;
        if (TWITTER_SUCCESS_ACTION.equals(intent.getAction())) {
            shareListener.onSuccess(SHARE_TWITTER);
            Log.i("推特分享","成功");
        } else {
            // Failures pass the fixed text "ERROR" as the reason; nothing is read from the
            // intent's extras.
            String errStr = "ERROR";
            if (TWITTER_FAILURE_ACTION.equals(intent.getAction())) {
                shareListener.onFailure(SHARE_TWITTER, errStr);
                Log.i("推特分享","失败");
            } else if (TWITTER_COMPOSE_CANCEL.equals(intent.getAction())) {
                shareListener.onCancel(SHARE_TWITTER);
                Log.i("推特分享","取消");
            }
        }
    }
}
