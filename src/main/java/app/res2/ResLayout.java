/*
 * Holds three resource IDs that share type byte 0x0b.
 */
package app.res2;

public final class ResLayout {
  public static int layout_001c = 0x7f0b001c;
  public static int layout_0002 = 0x7f0b0002;
  public static int layout_002d = 0x7f0b002d;
}
