/*
 * Hands an image URL and a content URL to DFInstagramActivity as intent extras and starts it from
 * the given context; that activity does the sharing.
 */
package instagramshare;

import android.content.Context;
import android.content.Intent;

import com.drabevel.share.instagram.DFInstagramActivity;

/**
 * Shares an image to an Instagram story through DFInstagramActivity.
 */
public final class InstagramShare {
    private static final InstagramShare instance = new InstagramShare();

    public static InstagramShare getInstance() {
        return instance;
    }

    public void shareImage(Context context, String imageUrl, String contentUrl) {
        Intent intent = new Intent(context, DFInstagramActivity.class);
        // These keys must match what DFInstagramActivity reads; contentUrl travels under the
        // description key.
        intent.putExtra("instagram_image_url", imageUrl);
        intent.putExtra("instagram_description", contentUrl);
        context.startActivity(intent);
    }
}
