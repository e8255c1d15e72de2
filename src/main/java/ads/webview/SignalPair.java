/*
 * Pairs an fs value with an or value, both set once in the constructor.
 */
package ads.webview;

import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.or;

public final class SignalPair {
  public final fs signalsConfig;
  public final or viewInfo;

  public SignalPair(fs signals, or info) {
    this.signalsConfig = signals;
    this.viewInfo = info;
  }
}
