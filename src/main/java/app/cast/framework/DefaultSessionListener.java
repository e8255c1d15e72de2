/*
 * Base listener whose three callbacks do nothing, so subclasses override only the events they
 * need.
 */
package app.cast.framework;

import com.google.android.gms.cast.throws__2;

public abstract class DefaultSessionListener {
    public void onSessionEvent(int type, throws__2 data) {
    }

    public void onSessionProgress(int manager, int i) {
    }

    public void onSessionStatus(int manager) {
    }
}
