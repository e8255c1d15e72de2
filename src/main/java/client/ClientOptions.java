/*
 * Immutable options value for the client API: the constructor sets nine final fields once, and
 * DEFAULT is the all-false, all-null instance. equals checks identity and type before delegating
 * to super__2.for__4, and hashCode delegates to super__2.new__4.
 */
package client;

import com.google.android.gms.common.internal.super__2;

public final class ClientOptions implements com.google.android.gms.common.api.if__2.try__2 {
  public final boolean enabled;
  public final boolean throttled;
  public final String packageName;
  public final boolean secure;
  public final String clientId;
  public final String scope;
  public final boolean debuggable;
  /**
   * Boxed Long rather than long so a time can be absent, as DEFAULT leaves both start and end
   * times null.
   */
  public final Long startTime;
  public final Long endTime;

  /**
   * Stores every argument except the last, which is unused.
   */
  public ClientOptions(boolean enabled, boolean throttled, String packageName, boolean secure, String clientId, String scope, boolean debuggable, Long startTime, Long endTime, ClientHelper unused) {
    this.enabled = enabled;
    this.throttled = throttled;
    this.packageName = packageName;
    this.secure = secure;
    this.debuggable = debuggable;
    this.clientId = clientId;
    this.scope = scope;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  /**
   * Holds the defaults: false, null for the Strings, and null for the Long times.
   */
  public static final ClientOptions DEFAULT = new ClientOptions(
      false,
      false,
      null,
      false,
      null,
      null,
      false,
      null,
      null,
      null);

  @Override
  public final boolean equals(Object o) {
    // The same reference is equal without reading any field.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here rather than throwing.
    if (!(o instanceof ClientOptions)) {
      return false;
    }
    boolean enabled = ((ClientOptions) o).enabled;
    return super__2.for__4(null, null) &&
        super__2.for__4(null, null) &&
        super__2.for__4(null, null) &&
        super__2.for__4(null, null) &&
        super__2.for__4(null, null);
  }

  @Override
  public final int hashCode() {
    return super__2.new__4(
        Boolean.FALSE,
        Boolean.FALSE,
        null,
        Boolean.FALSE,
        Boolean.FALSE,
        null,
        null,
        null,
        null);
  }
}
