package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drabevel.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing a programme as the detail page's ShareModel does (ShareTask over the share dialog):
 * "More" opens the system chooser with the title, hashtag and link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareChooserTest {

    @Test
    public void moreOpensTheChooser() {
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
                .setDescription("A lighthouse keeper's family secrets")
                .build()
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.share_more).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.videoportal.example/play/s01?ep=e0101"));
    }
}
