/*
 * Contract for an object that exposes a response value and reports whether it is destroyed or
 * ready.
 */
package ads;

import com.google.android.gms.internal.ads.mh;

public interface AdHost {
    mh getResponse();
    boolean isDestroyed();
    boolean isReady();
}
