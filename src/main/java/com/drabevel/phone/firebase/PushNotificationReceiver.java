/*
 * Turns a push broadcast into the main screen, carrying all of the push's extras along.
 */
package com.drabevel.phone.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevel.phone.main.DFMainActivity;

/** A tapped push notification ("open_push_notification"): opens the main screen on the push's page. */
public class PushNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, DFMainActivity.class);
        // Without extras, the main screen opens plainly.
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        // NEW_TASK is needed because a receiver's context is not an activity; SINGLE_TOP lets a
        // main screen already on top take the extras in onNewIntent instead of opening another
        // one.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(open);
    }
}
