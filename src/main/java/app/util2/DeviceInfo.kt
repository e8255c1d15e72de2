/*
 * Gathers what is reported to servers: the platform, the model, the version name and code, and a
 * per-install client id stored in PrefStore. It also holds two flags set by the upgrade check,
 * tests for Play services and for installed packages, and keeps a Google sign-in client. Version
 * data is read from the package manager on each call rather than cached.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.ConnectionResult
import com.drabevel.common.base.AppContextHolder
import java.util.UUID

/**
 * This device and this app's build, as the app reports them to its servers.
 */
object DeviceInfo {
    /** The device type the servers know this app by. */
    const val platform = "android"

    val deviceModel: String
        get() = Build.MODEL

    /** This build's version name. */
    fun getAppVersionName(): String {
        val context = AppContextHolder.sInstance
        // A null version name becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getVersionCode(): Int {
        val context = AppContextHolder.sInstance
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    fun generateUuid(): String = UUID.randomUUID().toString()

    /** This install's id: generated once, then kept in the app's preferences. */
    fun getClientId(): String {
        // An empty stored value counts as missing, just like null.
        val stored = PrefStore.getString("client_id")
        if (!stored.isNullOrEmpty()) return stored
        // The first call generates a random UUID and saves it, so later calls return the same id
        // until the preference is cleared.
        return generateUuid().also { PrefStore.putString("client_id", it) }
    }

    val instance: DeviceInfo
        get() = this

    /**
     * Both flags start false, stay so until their setters run, and aren't persisted here.
     */
    private var debug = false
    private var ready = false

    /** Set by the upgrade check once it has an answer; debug checks wait a day between checks. */
    fun isDebug(): Boolean = debug

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /** Whether a newer version than this build is available (the last upgrade check's answer). */
    fun isReady(): Boolean = ready

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /** Whether Google Play services are on this device. */
    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** Whether an app with this package name is installed. */
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
        // exception is the false answer.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The Google sign-in client, once initGoogleSignIn made it. */
    var signInClient: GoogleSignInClient? = null

    fun initGoogleSignIn(context: Context) {
        signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
    }

    /** Ends the Google sign-in of this device, as a sign-out of a Google-signed-in user asks. */
    fun signOutGoogle(context: Context) {
        // A fresh client is built for the sign-out, so it doesn't depend on signInClient having
        // been set.
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }
}
