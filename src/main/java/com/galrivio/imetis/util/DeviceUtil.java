/*
 * Device facts for tracked events: model, maker and Android release from Build, the battery level
 * from the IMetis singleton, and the connection type from ConnectivityManager.
 */
package com.galrivio.imetis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.galrivio.imetis.IMetis;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The battery level last reported by BatteryReceiver.
     */
    public static int getBattery(Context context) {
        // Reads the stored value instead of asking the system, so it is 0 until a level has been
        // set.
        return IMetis.getInstance().getBattery();
    }

    /**
     * "wifi", "mobile", another connected network's type name, or "none".
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No manager, no active network, or a network that is not connected all give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Other connected types report NetworkInfo's own type name.
        return info.getTypeName();
    }
}
