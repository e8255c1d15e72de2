/*
 * Turns the Twitter composer's upload-success, upload-failure and compose-cancel broadcasts into
 * calls on the share listener held by ShareTracker. Any other action, or a null listener, is
 * ignored.
 */
package com.drabevel.share.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DFTwitterResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched on each broadcast, so whatever listener is set at the moment the broadcast
        // arrives receives it.
        common.share.callback.ShareListener listener = ShareTracker.getInstance().getShareListener();
        if (listener != null) {
            if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
                // All three branches pass the same code 4; failure always sends the fixed text
                // "ERROR".
                listener.onShareSuccess(4);
                Log.i("推特分享", "成功");
            } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
                listener.onShareFailure(4, "ERROR");
                Log.i("推特分享", "失败");
            } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
                listener.onShareCancel(4);
                Log.i("推特分享", "取消");
            }
        }
    }
}
