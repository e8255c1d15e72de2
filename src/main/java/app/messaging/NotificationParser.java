/*
 * Continuation that turns a reply Bundle into a NotificationMessage built from its
 * notification_data intent, or null when that entry is absent; getServiceInfo uses the shared
 * INSTANCE.
 */
package app.messaging;

import android.content.Intent;
import android.os.Bundle;

import app.tasks.Continuation;
import app.tasks.Task;

public final class NotificationParser implements Continuation {
    public static final NotificationParser INSTANCE = new NotificationParser();

    @Override
    public final Object then(Task task) {
        Bundle replyBundle = (Bundle) task.getResult();
        Intent intent = (Intent) replyBundle.getParcelable("notification_data");
        if (intent != null) {
            return new NotificationMessage(intent);
        }
        return null;
    }
}
