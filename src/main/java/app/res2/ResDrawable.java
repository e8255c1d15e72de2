/*
 * Holds eight resource IDs with type byte 0x02 and entries between 0x0019 and 0x0021, declared out
 * of order.
 */
package app.res2;

public final class ResDrawable {
  public static int drawable_001e = 0x7f02001e;
  public static int drawable_001f = 0x7f02001f;
  public static int drawable_001a = 0x7f02001a;
  public static int drawable_0020 = 0x7f020020;
  public static int drawable_0019 = 0x7f020019;
  public static int drawable_001b = 0x7f02001b;
  public static int drawable_0021 = 0x7f020021;
  public static int drawable_001c = 0x7f02001c;
}
