/*
 * Hands out one shared factory through the holder class, while each zzb or newEncoder call creates
 * a new Component.
 */
package app.factory;

import com.google.android.gms.internal.ads.Bz0;

public final class EventMessageEncoderFactory implements Bz0<Component> {
  public static EventMessageEncoderFactory getInstance() {
    return EncoderFactoryHolder.INSTANCE;
  }

  public static Component newEncoder() {
    return new Component();
  }

  @Override
  public Component zzb() {
    return newEncoder();
  }
}
