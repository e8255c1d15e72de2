/*
 * Builds link content from the URL and title, adds the hashtag if one is given, and shows
 * Facebook's share dialog over the calling Activity. One eager singleton owns the CallbackManager,
 * so every share registers its callback on the same manager. The dialog's success, cancel and
 * error each reach the listener tagged with the same share code.
 */
package facebookshare;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.share.ShareListener;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares a link with its hashtag through Facebook's share dialog; the outcome goes to the listener
 * with code 3.
 */
public final class FacebookShare {
    private static final int SHARE_FACEBOOK = 3;
    private static final FacebookShare instance = new FacebookShare();
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static FacebookShare getInstance() {
        return instance;
    }

    public void shareLink(Context context, String url, String title, String hashtag, final ShareListener listener) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).setQuote(title);
        // A null or empty hashtag adds none; otherwise the # is prepended here, so passing
        // "movies" gives #movies.
        if (hashtag != null && !hashtag.isEmpty()) {
            builder.setShareHashtag(new ShareHashtag.Builder().setHashtag("#" + hashtag).build());
        }
        // The served SDK shares only once it is initialized, as the sign-in page initializes it.
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        ShareDialog dialog = new ShareDialog((Activity) context);
        dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                listener.onComplete(SHARE_FACEBOOK);
            }

            @Override
            public void onCancel() {
                listener.onCancel(SHARE_FACEBOOK);
            }

            @Override
            public void onError(FacebookException error) {
                // The failure text is the exception's toString, not only its message.
                listener.onFail(SHARE_FACEBOOK, error.toString());
            }
        });
        dialog.show(builder.build());
    }
}
