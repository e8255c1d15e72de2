package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.drabevel.phone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing a programme as the detail page's ShareModel does: "Facebook" shares through the served
 * Facebook SDK, which opens its share screen with the link (no Facebook app is installed here).
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

    @Test
    public void facebookOpensTheSdksShareScreenWithTheLink() {
        // The device's part: the manifest's INTERNET permission is granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareListener listener = new ShareListener() {
            public void onComplete(int type) { }
            public void onCancel(int type) { }
            public void onFail(int type, String error) { }
        };
        app.share2.ShareDialog.ShareCallback callback = new app.share2.ShareDialog.ShareCallback() {
            public void onShare(String channel) { }
            public void onDismissed() { }
        };
        new ShareTask.ShareTaskBuilder(activity, "Harbour Lights-EP1", "https://www.videoportal.example/play/s01?ep=e0101", listener, callback)
                .setHashtag("Watch now")
                .build()
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.share_facebook).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.facebook.FacebookActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(String.valueOf(share.getExtras()), String.valueOf(share.getExtras()).contains("play/s01?ep=e0101"));
        Robolectric.buildActivity(com.facebook.FacebookActivity.class, share).setup().visible();
    }
}
