/*
 * Wraps the RemoteAction constructor in a static factory that passes the icon, title, description
 * and intent through unchanged.
 */
package app.pip;

public final class PipActions {

    public static android.app.RemoteAction createRemoteAction(
            android.graphics.drawable.Icon icon,
            CharSequence title,
            CharSequence contentDescription,
            android.app.PendingIntent intent) {
        return new android.app.RemoteAction(icon, title, contentDescription, intent);
    }
}
