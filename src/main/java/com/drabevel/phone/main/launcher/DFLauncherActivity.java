/*
 * Shows the first-run screen. Tapping Start records in preferences that the screen was shown,
 * opens the main activity and finishes this one.
 */
package com.drabevel.phone.main.launcher;

import android.os.Bundle;

import com.drabevel.phone.R;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.LauncherChecker;
import com.drabevel.phone.util.PrefUtil;

/** The DF first-run screen (opened by DFSplashActivity while LauncherChecker says so): Start opens the main screen. */
public class DFLauncherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_df_launcher);
        findViewById(R.id.df_launcher_start).setOnClickListener(v -> {
            // The flag is written before navigating, so it is already set when the main screen
            // opens, and LauncherChecker can skip this screen next time.
            PrefUtil.putBoolean(this, LauncherChecker.KEY_LAUNCHER_SHOWN, true);
            ActivityNavigator.start(this, DFMainActivity.class, null);
            // Finishing removes this screen from the back stack, so Back from the main screen does
            // not return here.
            finish();
        });
    }
}
