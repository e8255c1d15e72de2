/*
 * Entry screen that picks the next screen about one second after it first gains window focus, then
 * closes itself. On create it builds a message handler when no other tracked activity is open.
 * When the app already has activities, it instead forwards any pending Firebase link and finishes.
 * It also refreshes an active Google login and passes a "t" token from a VIEW intent to
 * LoginManager. The handler drives the rest: message 1 chooses between an ad with a three-second
 * countdown and the next page, and message 2 ticks that countdown until startMainPage runs.
 */
package com.drabevel.phone.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.analytics.page.PageTracker;
import com.drabevel.phone.firebase.FirebaseHelper;
import com.drabevel.phone.main.launcher.DFLauncherActivity;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.AppManager;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.LauncherChecker;
import com.drabevel.phone.util.Logger;

import java.io.File;

public class DFSplashActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = DFSplashActivity.class.getSimpleName();
    private TextView tvSkip;
    private TextView tvTimeTip;

    /**
     * Created only when no other tracked activity exists. While it is null no timed message is
     * ever posted, so the focus, skip and countdown paths all check it first.
     */
    private Handler handler;

    /**
     * Seconds left on the ad countdown; showAd sets it to 3 and each message 2 lowers it.
     */
    private int countdown;
    private ImageView ivAd;
    private boolean hasAd;
    private String phoneLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hasAd = false;
        // With activities already open the splash never navigates on its own; it hands off any
        // pending Firebase link and closes.
        if (AppManager.getActivityCount() <= 0) {
            initHandler();
        } else {
            FirebaseHelper.INSTANCE.openPendingLink(this);
            finish();
        }


        this.phoneLanguage = AppUtil.getPhoneLanguage();


        // Only a logged-in user whose stored login type is exactly "google" gets the account
        // refresh.
        if (LoginManager.isLoggedIn() && "google".equals(PreferenceUtils.getLoginType())) {
            AppUtil.refreshGoogleAccount(this);
        }
        String tokenData = processUrlData();
        // processUrlData returns an empty string without a VIEW intent, and null when the link has
        // no "t" parameter; TextUtils.isEmpty rejects both, so handleUrlToken only ever sees real
        // text.
        if (!TextUtils.isEmpty(tokenData)) {
            LoginManager.getInstance().handleUrlToken(tokenData);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.browseTracker.open("splash");
        PageTracker.browseTracker.track(this.phoneLanguage);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every gain of focus queues message 1 one second later. The first one handled that
        // reaches startMainPage clears any queued copies and finishes.
        if (hasFocus && this.handler != null) {
            this.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            // Dropping pending messages keeps a delayed 1 or 2 from starting a page or touching
            // views after destruction.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private String processUrlData() {
        Logger.log(TAG, "processUrlData");
        Intent intent = getIntent();
        String token = "";
        // Only a VIEW intent that carries data is read; getQueryParameter yields null when "t" is
        // absent.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                token = uri.getQueryParameter("t");
                Logger.log(TAG, "url_token received");
            }
        }
        return token;
    }

    private void showAd() {
        Glide.with((Activity) this).load(new File(getFilesDir(), "ad_img.jpg")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.ivAd);
        ImageView adView = (ImageView) findViewById(R.id.iv_ad);
        this.tvSkip = (TextView) findViewById(R.id.launcher_skip_button);
        this.tvTimeTip = (TextView) findViewById(R.id.launcher_time_tip);
        // Clearing the pending countdown before navigating keeps a later tick from calling
        // startMainPage a second time.
        this.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DFSplashActivity.this.handler != null) {
                    DFSplashActivity.this.handler.removeCallbacksAndMessages(null);
                }
                DFSplashActivity.this.startMainPage();
            }
        });
        // Trace: the tip shows "3s", the next two ticks a second apart show "2s" and "1s", and the
        // third tick finds 1, sets 0 and opens the main page, about three seconds after showAd.
        this.countdown = 3;
        this.tvTimeTip.setText(this.countdown + "s");
        if (this.handler != null) {
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 2), 1000);
        }
    }

    private void startMainPage() {
        Logger.log(TAG, "Start main page...");
        // A pending Firebase link wins over the normal start screen. Otherwise the launcher
        // activity opens when LauncherChecker reports launcher mode, else DFMainActivity.
        if (!FirebaseHelper.INSTANCE.hasPendingLink(this)) {
            if (LauncherChecker.INSTANCE.isLauncherMode(this)) {
                ActivityNavigator.start(this, DFLauncherActivity.class, null);
            } else {
                ActivityNavigator.start(this, DFMainActivity.class, null);
            }
        } else {
            FirebaseHelper.INSTANCE.openPendingLink(this);
        }
        // Clearing queued messages before finish stops a later focus or tick message from
        // navigating again.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    private void initHandler() {
        // Bound to the looper of the thread running onCreate, the main thread, so message handling
        // may touch views directly.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (DFSplashActivity.this.hasAd) {
                            DFSplashActivity.this.showAd();
                            return;
                        } else {
                            DFSplashActivity.this.startMainPage();
                            return;
                        }
                    case 2:
                        // Reschedules itself before decrementing, so the chain keeps going only
                        // while more than one second remains.
                        if (DFSplashActivity.this.countdown > 1) {
                            if (DFSplashActivity.this.handler != null) {
                                DFSplashActivity.this.handler.sendMessageDelayed(Message.obtain(DFSplashActivity.this.handler, 2), 1000);
                            }
                            DFSplashActivity.this.countdown = DFSplashActivity.this.countdown - 1;
                            DFSplashActivity.this.tvTimeTip.setText(DFSplashActivity.this.countdown + "s");
                            return;
                        }
                        DFSplashActivity.this.countdown = 0;
                        DFSplashActivity.this.startMainPage();
                        return;
                    default:
                        return;
                }
            }
        };
    }
}
