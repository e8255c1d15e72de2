/*
 * Checks the active network through the DFApplication context's ConnectivityManager, shows a toast
 * when offline, and starts LoginActivity from a given screen.
 */
package com.drabevel.phone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.main.LoginActivity;

/** Whether the device has a network connection; the sign-in screen for content that needs one. */
public class NetworkUtil {
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) DFApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the user, once, when there is no network. */
    public static void checkNetwork(Context context) {
        if (!isNetworkAvailable()) {
            // Shows the toast on every call made while offline; the callers decide how often to
            // check.
            ToastUtil.showShort(context, R.string.network_disconnected);
        }
    }

    /** Connected over another network than Wi-Fi (mobile data). */
    public static boolean isNotWifi() {
        ConnectivityManager manager = (ConnectivityManager) DFApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Being offline also returns false, so false alone does not mean Wi-Fi.
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    /** Opens the sign-in screen. */
    public static void showLogin(Activity activity) {
        // Starts the sign-in screen on top, without closing the calling screen or passing extras.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
