/*
 * Base for providers that create sessions for one category string and report whether they are
 * enabled. Each instance carries its own BinderStub, built with itself, which getBinder returns.
 */
package app.cast.framework;

import android.content.Context;
import android.os.IBinder;

public abstract class SessionProvider {
    public final BinderStub binder = new BinderStub(this, null);
    public final String category;
    public final Context context;

    public SessionProvider(Context context, String category) {
        // Keeping the application context rather than the given one stops this object from holding
        // a shorter-lived context.
        this.context = com.google.android.gms.common.internal.while__2.const__3(context).getApplicationContext();
        this.category = com.google.android.gms.common.internal.while__2.else__4(category);
    }

    public abstract Session createSession(String sessionId);

    public abstract boolean isEnabled();

    public final IBinder getBinder() {
        return this.binder;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Context getContext() {
        return this.context;
    }
}
