/*
 * Builds an E9 from the parent PageController's context and its request clientId, through a C9
 * created with false, and returns it wrapped in an F9.
 */
package ads.webview;

import android.content.Context;

import com.google.android.gms.internal.ads.C9;
import com.google.android.gms.internal.ads.E9;
import com.google.android.gms.internal.ads.F9;

import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
  public final PageController parent;

  public SignalCallable(PageController controller) {
    this.parent = controller;
  }

  @Override
  public final Object call() {
    String data = PageController.getRequestInfo(parent).clientId;
    Context context = PageController.getContext(parent);
    final C9 provider = new C9(data, false);
    E9 source = E9.public__3(context, provider);
    return new F9(source);
  }
}
