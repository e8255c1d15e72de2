/*
 * Reads version, device and Google Play facts through the DFApplication context and the package
 * manager. Keeps the Google sign-in client that init builds, and makes a per-install id that
 * PrefUtil stores on first use. Failed lookups fall back to 0, "" or false instead of throwing.
 */
package com.drabevel.phone.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.drabevel.phone.DFApplication;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;
import java.util.UUID;

/** App-wide helpers of the DF screens: version, language, installed apps, the upgrade-check state. */
public class AppUtil {
    /** Set once an upgrade check got an answer. */
    public static boolean upgradeChecked;
    /** Whether a newer version is known. */
    public static boolean upgradePending;

    public static String getPhoneLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A new random UUID on every call; unlike getUuid, nothing stores it.
     */
    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public static int getVersionCode() {
        Context context = DFApplication.getInstance();
        try {
            // The long version code is narrowed to int, keeping only its low 32 bits.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        Context context = DFApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Any package can be checked; only a failed lookup (NameNotFoundException) reports false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGoogleServiceAvailable(Context context) {
        // Only SUCCESS counts; states such as an update being required report false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** Asks Google Sign-In again for the signed-in Google account. */
    public static void refreshGoogleAccount(Context context) {
        GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
    }

    /**
     * Null until init or initGoogleSignIn has run; both getters below return this same client.
     */
    private static GoogleSignInClient googleClient;

    /** Sets up what the sign-in screens use (Google Sign-In). */
    public static void init(Context context) {
        initGoogleSignIn(context);
    }

    public static void initGoogleSignIn(Context context) {
        // Replaces the client on every call; screens that already fetched the old one keep that
        // one.
        googleClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getPackageName()).requestEmail().build());
    }

    public static GoogleSignInClient getGoogleClient() {
        return googleClient;
    }

    public static GoogleSignInClient getGoogleSignInClient() {
        return googleClient;
    }

    /**
     * Gives the same answer as isGoogleServiceAvailable, as does isGooglePlayAvailable.
     */
    public static boolean isGoogleAvailable(Context context) {
        return isGoogleServiceAvailable(context);
    }

    public static boolean isGooglePlayAvailable(Context context) {
        return isGoogleServiceAvailable(context);
    }

    /** This device's id (Android's id of the device for this app). */
    public static String getDeviceId() {
        Context context = DFApplication.getInstance();
        // ANDROID_ID can come back null, and that case becomes "".
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** This install's id: made once and kept in the settings. */
    public static String getUuid() {
        Context context = DFApplication.getInstance();
        // PrefUtil.getString gives "" for a missing key. So the first call makes a UUID and stores
        // it under install_uuid, and later calls read it back. Clearing the app's data makes a new
        // one.
        String uuid = PrefUtil.getString(context, "install_uuid");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefUtil.putString(context, "install_uuid", uuid);
        }
        return uuid;
    }
}
