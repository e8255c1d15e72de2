/*
 * Holds resource IDs with type byte 0x0d as non-final static ints, and each name's suffix equals
 * the entry index, e.g. menu_010a is 0x7f0d010a.
 */
package app.res2;

public final class ResMenu {
  public static int menu_010a = 0x7f0d010a;
  public static int menu_0063 = 0x7f0d0063;
  public static int menu_010c = 0x7f0d010c;
  public static int menu_010d = 0x7f0d010d;
  public static int menu_010e = 0x7f0d010e;
  public static int menu_0064 = 0x7f0d0064;
  public static int menu_010f = 0x7f0d010f;
  public static int menu_005a = 0x7f0d005a;
  public static int menu_0108 = 0x7f0d0108;
  /**
   * Entry 0x0057 is the smallest here, which shows that declaration order is unrelated to entry
   * order.
   */
  public static int menu_0057 = 0x7f0d0057;
  public static int menu_013a = 0x7f0d013a;
  public static int menu_013d = 0x7f0d013d;
  public static int menu_005b = 0x7f0d005b;
  public static int menu_013e = 0x7f0d013e;
  public static int menu_0143 = 0x7f0d0143;
  public static int menu_0144 = 0x7f0d0144;
  public static int menu_0135 = 0x7f0d0135;
  public static int menu_0109 = 0x7f0d0109;
  public static int menu_0136 = 0x7f0d0136;
  public static int menu_0062 = 0x7f0d0062;
  public static int menu_0138 = 0x7f0d0138;
}
