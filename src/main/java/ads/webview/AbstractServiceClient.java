/*
 * Abstract base whose constructor hands its context, looper, int and both listeners to the
 * superclass new__2, passing null where its final string argument would go.
 */
package ads.webview;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.new__2;

public abstract class AbstractServiceClient extends new__2 {
    public AbstractServiceClient(Context context, Looper looper, int i, new__2.if__2 callbacks, new__2.for__2 listener, String str) {
        super(context, looper, i, callbacks, listener, null);
    }
}
