/*
 * Shares a web link through the Facebook native share dialog and reports the outcome to
 * ShareManager's listener. onCreate reads the extras and calls shareLink, which first creates the
 * CallbackManager and registers the dialog callback with it. onActivityResult then forwards the
 * dialog's result to that manager. Each outcome (success, cancel, error or dialog unavailable)
 * notifies the listener when one is set and then finishes the activity.
 */
package com.drabevel.share.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public final class DFFacebookActivity extends Activity {

  private CallbackManager callbackManager;
  private String webpageUrl;
  private String slogan;
  private String description;
  private ShareDialog shareDialog;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwarding here is what fires the registered FacebookCallback. callbackManager is created
    // during onCreate, before any result can arrive.
    callbackManager.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
  }

  private void readIntentExtras() {
    final Intent intent = getIntent();
    // The launching intent must carry an extras bundle; without one, the next line throws.
    final Bundle intentExtras = intent.getExtras();
    webpageUrl = intentExtras.getString("webpage_url");
    slogan = intentExtras.getString("slogan");
    description = intentExtras.getString("description");

    shareLink(webpageUrl, slogan, description);
  }

  private void registerCallback() {
    callbackManager = CallbackManager.Factory.create();
    shareDialog = new ShareDialog(this);
    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
      @Override
      public void onSuccess(Sharer.Result result) {
        if (ShareManager.getInstance().getShareListener() != null) {
          // Every outcome reports the same code 3, including the fallback error below.
          ShareManager.getInstance().getShareListener().onShareSuccess(3);
        }
        finish();
      }

      @Override
      public void onCancel() {
        if (ShareManager.getInstance().getShareListener() != null) {
          ShareManager.getInstance().getShareListener().onShareCancel(3);
        }
        finish();
      }

      @Override
      public void onError(FacebookException error) {
        if (ShareManager.getInstance().getShareListener() != null) {
          ShareManager.getInstance().getShareListener().onShareError(3, error.toString());
        }
        finish();
      }
    });
  }

  private void shareLink(String webpageUrl, String slogan, String description) {
    // Must run before show, so that the dialog's result reaches a CallbackManager that has the
    // callback registered.
    registerCallback();
    final com.facebook.share.d.e_2.b_2 builder = new com.facebook.share.d.e_2.b_2();
    builder.a(slogan);
    builder.a();

    final ShareLinkContent.Builder builder2 = new ShareLinkContent.Builder();
    builder2.setContentUrl(Uri.parse(webpageUrl));
    final ShareLinkContent content2 = builder2.build();

    // The dialog opens only in native mode. If it cannot show, the listener gets an error and the
    // activity closes.
    if (shareDialog.canShow(content2, ShareDialog.Mode.NATIVE)) {
      shareDialog.show(content2, ShareDialog.Mode.NATIVE);
    } else {
      if (ShareManager.getInstance().getShareListener() != null) {
        ShareManager.getInstance().getShareListener().onShareError(3, "Share dialog cannot be shown");
      }
      finish();
    }
  }
}
