/*
 * Runs the Twitter SDK login flow as soon as the activity is created and reports the outcome
 * through the auth listener held by ShareTracker, closing itself after either outcome.
 * onActivityResult passes the login screen's result back to the same TwitterAuthClient, which then
 * fires the success or failure callback.
 */
package com.drabevel.share.twitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public final class DFTwitterAuthActivity extends Activity {

    /**
     * Created in authorize during onCreate; onActivityResult relies on it being set by then.
     */
    private TwitterAuthClient authClient;

    private void authorize() {
        authClient = new TwitterAuthClient();
        // The callback tells the auth listener the outcome and closes this activity in both
        // branches.
        authClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                ShareTracker.getInstance().getAuthListener().onAuthSuccess();
                finish();
            }

            @Override
            public void failure(TwitterException exception) {
                Log.i("推特授权", "失败");
                ShareTracker.getInstance().getAuthListener().onAuthFailure();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK never finishes the login, so neither callback runs and
        // the activity stays open.
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
