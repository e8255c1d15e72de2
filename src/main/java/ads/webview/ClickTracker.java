/*
 * Forwards a clicked URL either to a click handler or, when there is none, to every non-empty
 * endpoint in a URL config, and records whether a click has happened. isTrackingEnabled gates
 * sendClickUrl and shouldSkipTracking, and markClicked sets the flag that makes shouldSkipTracking
 * return true.
 */
package ads.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.O_2;
import com.google.android.gms.internal.ads.Ap;
import com.google.android.gms.internal.ads.Wn;

import java.util.Collections;
import java.util.List;

public final class ClickTracker {
  public final Context context;
  public final Ap clickHandler;
  public final Wn urlsConfig;
  public boolean clicked;

  public ClickTracker(Context context, Ap clickHandler, Wn urlsConfig) {
    this.context = context;
    this.clickHandler = clickHandler;
    // A null config is replaced by a new Wn built from false and an empty list, so urlsConfig is
    // never null afterwards and later field reads need no null check.
    this.urlsConfig = urlsConfig != null ? urlsConfig : new Wn(false, Collections.EMPTY_LIST);
  }

  public final void sendClickUrl(String url) {
    if (isTrackingEnabled()) {
      if (url == null) {
        url = "";
      }

      // The handler takes precedence, and the config endpoints are used only when clickHandler is
      // null.
      if (clickHandler != null) {
        clickHandler.if__5(url, null, 3);
      } else {
        if (urlsConfig.switch__3 && (urlsConfig.throws__3 != null)) {
          for (String endpoint : (List<String>) urlsConfig.throws__3) {
            if (!TextUtils.isEmpty(endpoint)) {
              // Every occurrence of the placeholder becomes the URL-encoded url, e.g. url "a b"
              // turns "x?u={NAVIGATION_URL}" into "x?u=a%20b".
              endpoint = endpoint.replace("{NAVIGATION_URL}", Uri.encode(url));
              Context context = this.context;
              AdServices.getContentHelper();
              O_2.final__4(context, "", endpoint);
            }
          }
        }
      }
    }
  }

  public final void markClicked() {
    this.clicked = true;
  }

  public final boolean shouldSkipTracking() {
    return !isTrackingEnabled() || clicked;
  }

  public final boolean isTrackingEnabled() {
    Ap agencies = this.clickHandler;
    // Tracking is on when the handler's zza() result has package__3 set; otherwise, including when
    // there is no handler, the config's switch__3 decides.
    if (agencies != null && agencies.zza().package__3) {
      return true;
    } else {
      return this.urlsConfig.switch__3;
    }
  }
}
