/*
 * Holds resource IDs that share type byte 0x06, and each name carries the low 16-bit entry index,
 * e.g. color_02c9 = 0x7f0602c9.
 */
package app.res2;

public final class ResColor {
  public static int color_02c9 = 0x7f0602c9;
  public static int color_00b5 = 0x7f0600b5;
  public static int color_02cc = 0x7f0602cc;
  public static int color_0287 = 0x7f060287;
  public static int color_00b2 = 0x7f0600b2;
  public static int color_02b1 = 0x7f0602b1;
  public static int color_00ae = 0x7f0600ae;
  public static int color_00b3 = 0x7f0600b3;
  public static int color_02c8 = 0x7f0602c8;
  public static int color_00b4 = 0x7f0600b4;
}
