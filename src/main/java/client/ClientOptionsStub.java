/*
 * Options type for the framework interface; AdClientBuilder casts its options to this class.
 */
package client;

public final class ClientOptionsStub implements com.google.android.gms.common.api.if__2.try__2 {
  @Override
  public final boolean equals(Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
