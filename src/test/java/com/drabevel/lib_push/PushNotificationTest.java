/*
 * Feeds RemoteMessage bundles straight to HXFirebaseMessagingService.onMessageReceived under
 * Robolectric and inspects what reaches the shadow NotificationManager: the notification, its
 * large icon and the intent its tap fires. The large icon is compared with the image the local
 * server serves by sampling one pixel from each. The tap intent is checked for the splash
 * component and the message's extras. tapOf builds the same kind of message for other targets and
 * returns its tap intent, which the deep-link helpers follow on a cold start or into a running
 * main screen. Every test ends by closing all activities.
 */
package com.drabevel.lib_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.drabevel.lib_ucenter.SignInTest;
import com.drabevel.module_live.LiveTabTest;
import com.drabevel.phone.DeepLinkTest;
import com.drabevel.phone.R;
import com.drabevel.phone.StartApp;
import com.drabevel.phone.page.HXSplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import android.app.Activity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message with a series target and an image shows a notification with the server's image
 * as its large icon, whose tap opens the splash with the target (the splash then routes it
 * through FirebaseMessagingController.handleDeepLink).
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @Test
    public void seriesPushShowsNotificationWithItsImageWhoseTapOpensTheSeries() throws Exception {
        HXFirebaseMessagingService service = Robolectric.setupService(HXFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("target_type", "series");
        message.putString("root_id", "2");
        message.putString("series_id", "s01");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Harbour Lights");
        message.putString("gcm.n.body", "A new episode is out");
        // The image URL is built from the hx.server.url system property, so that property must
        // already be set; the service then fetches a real picture over the network.
        String image = System.getProperty("hx.server.url") + "images/poster_s01.png";
        message.putString("gcm.n.image", image);
        service.onMessageReceived(new RemoteMessage(message));

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The picture comes on Glide's threads; the notification follows on the main thread.
        SignInTest.Companion.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // Exactly one notification: the message must not produce a second.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The large icon is the server's picture (its colour, within the rounding of Glide's decoding).
        Bitmap icon = ((BitmapDrawable) shown.get(0).getLargeIcon().loadDrawable(app)).getBitmap();
        // The expected pixel comes from decoding the same bytes the server returns, fetched again
        // here.
        byte[] bytes;
        try (InputStream in = new URL(image).openStream()) {
            bytes = in.readAllBytes();
        }
        Bitmap served = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Samples the horizontal centre, a tenth of the way down, in both bitmaps. The positions
        // scale with each bitmap's size, so a resized icon still lands on the same spot of the
        // picture.
        int expected = served.getPixel(served.getWidth() / 2, served.getHeight() / 10);
        int actual = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 10);
        // Shifts 0, 8 and 16 compare the blue, green and red bytes of the ARGB ints, and alpha is
        // left out. Each channel may differ by at most 7: expected 0xFF204060 against actual
        // 0xFF234262 passes with differences 2, 2 and 3.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
        }
        // getSavedIntent gives the intent wrapped in the PendingIntent, so its component and
        // extras can be read without firing it.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(HXSplashActivity.class.getName(), tap.getComponent().getClassName());

        assertEquals("series", tap.getStringExtra("target_type"));
        assertEquals("s01", tap.getStringExtra("series_id"));
        // Besides the message's own data keys, the tap also carries the notification title as
        // notificationTitle.
        assertEquals("Harbour Lights", tap.getStringExtra("notificationTitle"));
        assertTrue(shadowOf(shown.get(0).contentIntent).isActivityIntent());
    }

    /**
     * Closing every activity after each test keeps a started screen from carrying over into the
     * next test.
     */
    @After
    public void leave() throws InterruptedException {
        StartApp.closeAll();
    }

    /** The tap of the notification that a push with these data shows, as the messaging service gets it. */
    private static Intent tapOf(String... data) throws Exception {
        StartApp.pointRouterAtThisApp();
        Bundle message = new Bundle();
        // data alternates key and value: ("target_type", "live", "series_id", "l02") puts two
        // entries. An odd count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "On now");
        Robolectric.setupService(HXFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        SignInTest.Companion.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // Returns the saved intent of the first notification without starting anything; the caller
        // decides when and where to follow it.
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void aLivePushOnAColdStartOpensTheLiveTabOnItsChannel() throws Exception {
        DeepLinkTest.assertLiveTabOnL02(StartApp.follow(tapOf("target_type", "live", "series_id", "l02")));
    }

    @Test
    public void aCategoryPushWhileLiveShowsOpensHomeOnItsCategory() throws Exception {
        // The tap is built first, then handed from outside to a main screen already on its second
        // tab, as if the notification were tapped while that tab shows.
        Intent tap = tapOf("target_type", "category", "root_id", "2", "category_id", "202");
        Activity main = LiveTabTest.Companion.mainScreen();
        StartApp.click(main, R.id.radioTwo);
        LiveTabTest.Companion.openFromOutside(main, tap);
        DeepLinkTest.assertHomeOnMystery(main);
    }
}
