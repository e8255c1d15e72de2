/*
 * Holds resource IDs with type byte 0x13 as non-final static ints, so javac does not inline them,
 * and each name's suffix matches the low 16 bits of its value.
 */
package app.res2;

public final class ResStyle {
  /**
   * 0x7f130379 splits into package byte 0x7f, type byte 0x13 and entry 0x0379.
   */
  public static int style_0379 = 0x7f130379;
  public static int style_0273 = 0x7f130273;
  public static int style_037d = 0x7f13037d;
  public static int style_037e = 0x7f13037e;
  public static int style_037f = 0x7f13037f;
  public static int style_0475 = 0x7f130475;
  public static int style_0334 = 0x7f130334;
  public static int style_0477 = 0x7f130477;
  public static int style_0413 = 0x7f130413;
  public static int style_047f = 0x7f13047f;
  public static int style_01dd = 0x7f1301dd;
  public static int style_0375 = 0x7f130375;
  public static int style_0115 = 0x7f130115;
  public static int style_042e = 0x7f13042e;
  public static int style_042a = 0x7f13042a;
  public static int style_0227 = 0x7f130227;
  public static int style_0434 = 0x7f130434;
  public static int style_0435 = 0x7f130435;
  public static int style_0438 = 0x7f130438;
  public static int style_0414 = 0x7f130414;
  public static int style_043c = 0x7f13043c;
  /**
   * Entries 0x0375, 0x0377 and 0x0379 are spread across the list, so declaration order cannot be
   * used to locate a value.
   */
  public static int style_0377 = 0x7f130377;
  public static int style_043d = 0x7f13043d;
  public static int style_041c = 0x7f13041c;
  public static int style_023a = 0x7f13023a;
  public static int style_0428 = 0x7f130428;
}
