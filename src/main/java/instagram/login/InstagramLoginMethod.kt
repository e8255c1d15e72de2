/*
 * Starts a login by launching an intent built from a LoginClient.Request, logs under the name
 * instagram_login, and reports AccessTokenSource.INSTAGRAM_APPLICATION_WEB as its token source.
 * tryAuthorize creates a fresh e2e value and puts it both into the intent and into the logging
 * extras. It returns 1 if the intent could be started and 0 if not. Instances are Parcelable and
 * are rebuilt through the Parcel constructor that CREATOR calls.
 */
package instagram.login

import android.os.Parcel
import android.os.Parcelable
import app.action.LoginIntentFactory
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient

class InstagramLoginMethod : LoginMethodHandler {
    override val nameForLogging = "instagram_login"

    override fun tryAuthorize(request: LoginClient.Request): Int {
        val e2e = LoginClient.getE2E()
        // If while__4() returns null, the application context from FacebookSdk is used instead.
        val context = loginClient.while__4() ?: FacebookSdk.getApplicationContext()
        val applicationId = request.if__5()

        // A null const__3() is replaced by CastApiOptions.NONE, and for__4() is passed through
        // getClientState before it is handed on.
        val intent = LoginIntentFactory.createLoginIntent(
            context,
            applicationId,
            request.finally__3(),
            e2e,
            request.strictfp__3(),
            request.private__3(),
            request.const__3() ?: CastApiOptions.NONE,
            getClientState(request.for__4()),
            request.try__4(),
            request.default__3(),
            request.package__3(),
            request.abstract__3(),
            request.synchronized__3()
        )

        // Keep the e2e value with the login logging data
        addLoggingExtra("e2e", e2e)

        // The request code from LoginClient is used when launching, and the Boolean result of
        // tryIntent is turned into 1 or 0.
        return if (tryIntent(intent, LoginClient.getLoginRequestCode())) 1 else 0
    }

    override val tokenSource = AccessTokenSource.INSTAGRAM_APPLICATION_WEB

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No extra fields are written, so only the superclass state goes into the parcel, and the
        // Parcel constructor reads it back.
        super.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstagramLoginMethod> {
            override fun createFromParcel(source: Parcel): InstagramLoginMethod {
                // Rebuilds the handler through the Parcel constructor, which restores state only
                // through the superclass.
                return InstagramLoginMethod(source)
            }

            override fun newArray(size: Int): Array<InstagramLoginMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Used when a LoginClient creates the handler directly rather than restoring it from a parcel.
     */
    constructor(loginClient: LoginClient) : super(loginClient)
    constructor(source: Parcel) : super(source)
}
