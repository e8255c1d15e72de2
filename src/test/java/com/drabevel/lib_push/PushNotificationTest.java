package com.drabevel.lib_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.drabevel.phone.page.HXSplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message with a series target shows a notification whose tap opens the splash with the
 * target (the splash then routes it through FirebaseMessagingController.handleDeepLink).
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void seriesPushShowsNotificationWhoseTapOpensTheSeries() {
        HXFirebaseMessagingService service = Robolectric.setupService(HXFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("target_type", "series");
        message.putString("root_id", "2");
        message.putString("series_id", "s01");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Harbour Lights");
        message.putString("gcm.n.body", "A new episode is out");
        service.onMessageReceived(new RemoteMessage(message));
        shadowOf(Looper.getMainLooper()).idle();

        Context app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(HXSplashActivity.class.getName(), tap.getComponent().getClassName());

        assertEquals("series", tap.getStringExtra("target_type"));
        assertEquals("s01", tap.getStringExtra("series_id"));
        assertEquals("Harbour Lights", tap.getStringExtra("notificationTitle"));
        assertTrue(shadowOf(shown.get(0).contentIntent).isActivityIntent());
    }
}
