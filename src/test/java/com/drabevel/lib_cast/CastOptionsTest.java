/*
 * Loads the Cast options provider the way the Cast framework does. It reads the provider's class
 * name from the application's manifest meta-data, builds it by reflection through its no-argument
 * constructor and asks it for CastOptions. The test then checks the receiver id against the app's
 * string resource and that both the expanded controller and the notification open
 * ExpandedControlsActivity. It also checks how the image picker chooses among a metadata's images.
 * No Cast device is involved.
 */
package com.drabevel.lib_cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.drabevel.lib_cast.ui.ExpandedControlsActivity;
import com.drabevel.phone.R;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cast without a device: the options provider that the manifest names, loaded as the Cast framework
 * loads it, gives the receiver, the expanded controls screen and the image picker's choice per image
 * type.
 */
@RunWith(RobolectricTestRunner.class)
public class CastOptionsTest {
    /**
     * Builds metadata holding count web images in order, poster0 up to poster(count-1), so index i
     * of getImages() is the i-th image added; a count of 0 gives metadata with no images.
     */
    private static MediaMetadata withImages(int count) {
        MediaMetadata metadata = new MediaMetadata();
        for (int i = 0; i < count; i++) {
            metadata.addImage(new WebImage(Uri.parse("http://127.0.0.1/poster" + i + ".jpg")));
        }
        return metadata;
    }

    @Test
    public void theManifestsProviderGivesReceiverControlsAndImages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        CastOptions options = ((OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance()).getCastOptions(app);
        assertEquals(app.getString(R.string.media_route_app_id), options.getReceiverApplicationId());
        CastMediaOptions media = options.getCastMediaOptions();
        assertEquals(ExpandedControlsActivity.class.getName(), media.getExpandedControllerActivityClassName());
        assertEquals(ExpandedControlsActivity.class.getName(), media.getNotificationOptions().getTargetActivityClassName());

        ImagePicker picker = media.getImagePicker();
        MediaMetadata two = withImages(2);
        // With two images, image type 0 or 1 returns the image at that index. With one image, type
        // 1 falls back to the only image. With none, the picker returns null.
        assertEquals(two.getImages().get(0), picker.onPickImage(two, 0));
        assertEquals(two.getImages().get(1), picker.onPickImage(two, 1));
        MediaMetadata one = withImages(1);
        assertEquals(one.getImages().get(0), picker.onPickImage(one, 1));
        assertNull(picker.onPickImage(withImages(0), 0));
    }
}
