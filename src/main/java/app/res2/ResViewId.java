/*
 * Holds resource IDs with type byte 0x0a as mutable static ints that are read at runtime rather
 * than inlined. Each name's suffix is the value's low 16 bits in hex, covering entries from 0x00b8
 * up to 0x0620.
 */
package app.res2;

public final class ResViewId {
  /**
   * 0x7f0a045b splits into package byte 0x7f, type byte 0x0a and entry 0x045b.
   */
  public static int viewId_045b = 0x7f0a045b;
  public static int viewId_0419 = 0x7f0a0419;
  public static int viewId_045c = 0x7f0a045c;
  /**
   * Entry 0x03e8 starts a run that continues with 0x03e9 to 0x03eb a few fields below and with
   * 0x03ec and 0x03ed much later, so entries are not grouped by value.
   */
  public static int viewId_03e8 = 0x7f0a03e8;
  public static int viewId_0460 = 0x7f0a0460;
  public static int viewId_0167 = 0x7f0a0167;
  public static int viewId_03e9 = 0x7f0a03e9;
  public static int viewId_03ea = 0x7f0a03ea;
  public static int viewId_03eb = 0x7f0a03eb;
  public static int viewId_041a = 0x7f0a041a;
  public static int viewId_0462 = 0x7f0a0462;
  public static int viewId_03f9 = 0x7f0a03f9;
  public static int viewId_0466 = 0x7f0a0466;
  public static int viewId_0169 = 0x7f0a0169;
  public static int viewId_03fa = 0x7f0a03fa;
  public static int viewId_0552 = 0x7f0a0552;
  public static int viewId_03ec = 0x7f0a03ec;
  public static int viewId_0415 = 0x7f0a0415;
  public static int viewId_00df = 0x7f0a00df;
  public static int viewId_0590 = 0x7f0a0590;
  public static int viewId_016a = 0x7f0a016a;
  public static int viewId_05a2 = 0x7f0a05a2;
  public static int viewId_05a3 = 0x7f0a05a3;
  public static int viewId_00b8 = 0x7f0a00b8;
  public static int viewId_0456 = 0x7f0a0456;
  public static int viewId_03f0 = 0x7f0a03f0;
  public static int viewId_0459 = 0x7f0a0459;
  public static int viewId_0453 = 0x7f0a0453;
  /**
   * Entries 0x0608 and 0x060b to 0x0610 are mostly declared together, and 0x0609 and 0x060a have
   * no field in this class.
   */
  public static int viewId_0608 = 0x7f0a0608;
  public static int viewId_060b = 0x7f0a060b;
  public static int viewId_060c = 0x7f0a060c;
  public static int viewId_060d = 0x7f0a060d;
  public static int viewId_060e = 0x7f0a060e;
  public static int viewId_03f1 = 0x7f0a03f1;
  public static int viewId_013f = 0x7f0a013f;
  public static int viewId_060f = 0x7f0a060f;
  public static int viewId_0610 = 0x7f0a0610;
  public static int viewId_0417 = 0x7f0a0417;
  public static int viewId_0418 = 0x7f0a0418;
  public static int viewId_0454 = 0x7f0a0454;
  public static int viewId_03f2 = 0x7f0a03f2;
  public static int viewId_0620 = 0x7f0a0620;
  public static int viewId_03f3 = 0x7f0a03f3;
  public static int viewId_03f4 = 0x7f0a03f4;
  public static int viewId_0451 = 0x7f0a0451;
  public static int viewId_03ed = 0x7f0a03ed;
  public static int viewId_03f7 = 0x7f0a03f7;
  public static int viewId_045a = 0x7f0a045a;
  public static int viewId_02e4 = 0x7f0a02e4;
  public static int viewId_03ee = 0x7f0a03ee;
  public static int viewId_03f8 = 0x7f0a03f8;
  public static int viewId_0455 = 0x7f0a0455;
  public static int viewId_014d = 0x7f0a014d;
  public static int viewId_0452 = 0x7f0a0452;
  /**
   * The final field, 0x03ef, falls between 0x03ee and 0x03f0 by value, which again shows the list
   * follows no sort order.
   */
  public static int viewId_03ef = 0x7f0a03ef;
}
