package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.drabevel.common.base.AppContextHolder

/**
 * This device and this app's build, as the app reports them to its servers.
 */
object DeviceInfo {
    /** The device type the servers know this app by. */
    const val platform = "android"

    val deviceModel: String
        get() = Build.MODEL

    fun getVersionCode(): Int {
        val context = AppContextHolder.sInstance
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /** Whether an app with this package name is installed. */
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Whether Google Play services are on this device. */
    fun isPlayServicesAvailable(context: Context): Boolean =
        isAppInstalled(context, "com.google.android.gms")
    /** Ends the Google sign-in of this device, as a sign-out of a Google-signed-in user asks. */
    fun signOutGoogle(context: Context) {
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()

    val instance: DeviceInfo
        get() = this

    /** The Google sign-in client, once initGoogleSignIn made it. */
    var signInClient: GoogleSignInClient? = null

    fun initGoogleSignIn(context: Context) {
        signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)

        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
