/*
 * Holds the tracker's settings in one singleton, and starts its work in init: the battery
 * receiver, the data processor and the event manager. recordEvent refuses to run until init has
 * set enableFlag, then hands the event to EventManager. The auth fields feed isTokenInvalid: the
 * cached token read through SharedPreferencesUtil under automatic auth, otherwise the token header
 * and prefix checked against the custom header fields. Settings kept in the Constant and
 * ConstantUrl statics apply process-wide.
 */
package com.galrivio.imetis;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galrivio.imetis.broadcast.BatteryReceiver;
import com.galrivio.imetis.constant.Constant;
import com.galrivio.imetis.constant.ConstantUrl;
import com.galrivio.imetis.constant.EVENT_LEVEL;
import com.galrivio.imetis.data.DataProcesserImpl;
import com.galrivio.imetis.event.EventManager;
import com.galrivio.imetis.util.LogUtil;
import com.galrivio.imetis.util.SharedPreferencesUtil;

import java.util.Map;

/**
 * Entry point of the IMetis tracker: holds its settings (upload url, auth mode, device and header
 * fields) and hands events to the event manager, which posts them at once or stores them for the
 * periodic upload.
 */
public class IMetis {

    /**
     * Set once init has run; the tracking calls check it.
     */
    public static boolean enableFlag = false;

    private static final IMetis instance = new IMetis();

    /**
     * The application context, null until init runs; getmContext and the version getters read it.
     */
    private Context mContext;
    private boolean automaticAuth;
    private boolean enableProxy;
    private String client_id;
    private String client_secret;
    private String userId;
    private String deviceID;
    private String deviceType;
    /**
     * Empty by default, so without setHeaderTokenInfo any present header value passes the prefix
     * check.
     */
    private String tokenPrefix = "";
    private String tokenHeader;
    private Map<String, String> customHTTPHeaderField;
    /**
     * The battery level stored by setBattery and read by DeviceUtil.getBattery; 0 until it is set.
     */
    private int battery;

    private IMetis() {
    }

    public static IMetis getInstance() {
        return instance;
    }

    public static void setLogEnable(boolean enable) {
        LogUtil.isDebug = enable;
    }

    /**
     * Records one event; instance events are posted at once, the others are stored for the
     * periodic upload.
     */
    public static void recordEvent(String eventName, String desc, Map<String, Object> extra,
                                   boolean instance, EVENT_LEVEL level, String eventIndex) {
        // Logs and drops the event when init has not run; nothing is kept for later.
        if (!enableFlag) {
            LogUtil.e("IMetis must be init first !");
            return;
        }
        EventManager.getInstance().recordEvent(eventName, desc, extra, 0, -1, instance, level, eventIndex);
    }

    /**
     * Keeps the context and the log upload url, then starts the periodic upload of stored events.
     * With automaticAuth the token is fetched from ConstantUrl.AUTHO with the client credentials;
     * otherwise the custom header fields are sent as they are.
     */
    public void init(Context context, String logUrl, boolean automaticAuth) {
        mContext = context.getApplicationContext();
        // ConstantUrl.LOG_URL is static, so a second init replaces the url for everything that
        // reads it.
        ConstantUrl.LOG_URL = logUrl;
        this.automaticAuth = automaticAuth;
        enableFlag = true;
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state as soon as it
        // is registered, then later changes.
        mContext.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The data processor gets the context and starts before the event manager starts.
        DataProcesserImpl.getInstance().init(mContext).start();
        EventManager.getInstance().start();
    }

    public Context getmContext() {
        return mContext;
    }

    public boolean isAutomaticAuth() {
        return automaticAuth;
    }

    /**
     * With automatic auth: no cached token or past its expiry. Otherwise: the custom header fields
     * lack the header named by setHeaderTokenInfo, or its value lacks the token prefix.
     */
    public boolean isTokenInvalid() {
        if (automaticAuth) {
            // The stored expiry is compared with currentTimeMillis, so it is in epoch
            // milliseconds. A missing expiry reads as 0 and counts as expired, as does an empty
            // token.
            return TextUtils.isEmpty(SharedPreferencesUtil.getString(mContext, Constant.ACCESS_TOKEN, ""))
                    || System.currentTimeMillis() >= SharedPreferencesUtil.getLong(mContext, Constant.TOKEN_INVALID_TIME, 0);
        }
        // Without a token header name nothing can be checked, so the token counts as valid.
        if (tokenHeader == null) {
            return false;
        }
        String value = customHTTPHeaderField == null ? null : customHTTPHeaderField.get(tokenHeader);
        // For example, with prefix "Bearer " and header Authorization, the value "Bearer abc" is
        // valid, while "abc" or a missing entry is not.
        return value == null || !value.startsWith(tokenPrefix);
    }

    public void setEnableProxy(boolean enableProxy) {
        this.enableProxy = enableProxy;
    }

    public boolean isEnableProxy() {
        return enableProxy;
    }

    public void setDefaultIndex(String index) {
        // Writes the static Constant.DEFAULT_INDEX, which is shared by every caller instead of
        // being kept in this instance.
        Constant.DEFAULT_INDEX = index;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Names the header that carries the token and the prefix before the token in it.
     */
    public void setHeaderTokenInfo(String prefix, String header) {
        // A null prefix becomes "", which every value starts with.
        tokenPrefix = prefix == null ? "" : prefix;
        tokenHeader = header;
    }

    public Map<String, String> getCustomHTTPHeaderField() {
        return customHTTPHeaderField;
    }

    public void setCustomHTTPHeaderField(Map<String, String> customHTTPHeaderField) {
        // Keeps the caller's map itself, so later changes the caller makes to it show up in
        // isTokenInvalid.
        this.customHTTPHeaderField = customHTTPHeaderField;
    }

    public String getCurrentAppVersionName() {
        PackageInfo info = packageInfo();
        // Falls back to "" here, and to 0 for the version code, when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    public int getCurrentAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
