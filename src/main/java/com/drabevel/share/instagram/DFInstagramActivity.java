/*
 * Hands an image file and a content link, both taken from the launching intent, to Instagram's
 * add-to-story screen, then closes itself. onCreate reads the two string extras and passes them to
 * shareToInstagramStory, which builds the Instagram intent and calls finish.
 */
package com.drabevel.share.instagram;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

public class DFInstagramActivity extends Activity {

    public void shareToInstagramStory(String imageUrl, String content) {
        Uri stickerImage;
        File file = new File(imageUrl);
        // The file must sit under a path configured for this FileProvider authority, or
        // getUriForFile throws IllegalArgumentException.
        stickerImage = FileProvider.getUriForFile(this, "com.drabevel.share.fileprovider", file);

        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setDataAndType(stickerImage, "image/jpeg");

        // The flag lets Instagram read the content URI it receives; setFlags replaces, not adds
        // to, any flags already set.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");

        intent.putExtra("content_url", content);

        // resolveActivity returns null when no installed package handles this action, in which
        // case nothing is launched.
        if (this.getPackageManager().resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, 0);
        }
        // Runs whether or not the story screen was started, so this activity never stays on
        // screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("instagram_image_url");
        String content = intent.getStringExtra("instagram_description");
        shareToInstagramStory(imageUrl, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
