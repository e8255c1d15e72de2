/*
 * Answers connectivity questions through the ConnectivityManager taken from
 * AppContextHolder.sInstance's application context. Each method returns false when the service or
 * the needed NetworkInfo is missing, so callers always get a plain boolean.
 */
package app.util2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevel.common.base.AppContextHolder;

public class NetworkStatus {
    public static boolean isConnected() {
        Object connectivityService = AppContextHolder.sInstance.getApplicationContext().getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) connectivityService;
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo connectivityState = connectivityManager.getActiveNetworkInfo();
        if (connectivityState == null) {
            return false;
        }
        return connectivityState.isConnected();
    }

    public static boolean isWifiConnected() {
        Object systemService = AppContextHolder.sInstance.getApplicationContext().getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        if (connectivityManager == null) {
            return false;
        }

        // Type 1 is ConnectivityManager.TYPE_WIFI. This checks the Wi-Fi network directly rather
        // than whichever network is active, and it requires the CONNECTED state.
        NetworkInfo connectivitySystemService = connectivityManager.getNetworkInfo(1);
        return connectivitySystemService != null && connectivitySystemService.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isMobileAvailable() {
        Object connectivityService = AppContextHolder.sInstance.getApplicationContext().getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) connectivityService;
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo connectivityState = connectivityManager.getActiveNetworkInfo();
        // Requires the active network to be available and of type 0,
        // ConnectivityManager.TYPE_MOBILE. An active Wi-Fi network yields false even when mobile
        // data also exists.
        return connectivityState != null && connectivityState.isAvailable() && connectivityState.getType() == 0;
    }
}
