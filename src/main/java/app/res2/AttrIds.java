/*
 * Lists resource IDs as mutable static int fields. Each value packs package byte 0x7f, type byte
 * 0x04 and an entry index that the field name repeats in hex. Because the fields are not final,
 * javac does not inline them, so readers see any value assigned at runtime.
 */
package app.res2;

public final class AttrIds {
  /**
   * For example, 0x7f040457 splits into 0x7f, 0x04 and entry 0x0457, matching the name attr_0457.
   */
  public static int attr_0457 = 0x7f040457;
  public static int attr_033f = 0x7f04033f;
  public static int attr_0458 = 0x7f040458;
  public static int attr_00f6 = 0x7f0400f6;
  public static int attr_0495 = 0x7f040495;
  public static int attr_0075 = 0x7f040075;
  public static int attr_011e = 0x7f04011e;
  public static int attr_011f = 0x7f04011f;
  public static int attr_012c = 0x7f04012c;
  public static int attr_0340 = 0x7f040340;
  public static int attr_04b5 = 0x7f0404b5;
  public static int attr_0325 = 0x7f040325;
  public static int attr_04d3 = 0x7f0404d3;
  public static int attr_0076 = 0x7f040076;
  public static int attr_0326 = 0x7f040326;
  public static int attr_04de = 0x7f0404de;
  public static int attr_0132 = 0x7f040132;
  public static int attr_0333 = 0x7f040333;
  public static int attr_0043 = 0x7f040043;
  public static int attr_0503 = 0x7f040503;
  public static int attr_00da = 0x7f0400da;
  public static int attr_003c = 0x7f04003c;
  public static int attr_0454 = 0x7f040454;
  public static int attr_01c6 = 0x7f0401c6;
  public static int attr_0455 = 0x7f040455;
  public static int attr_0377 = 0x7f040377;
  public static int attr_01c7 = 0x7f0401c7;
  public static int attr_0058 = 0x7f040058;
  public static int attr_0339 = 0x7f040339;
  public static int attr_033b = 0x7f04033b;
  public static int attr_0393 = 0x7f040393;
  public static int attr_01c8 = 0x7f0401c8;
  public static int attr_01cb = 0x7f0401cb;
  public static int attr_01ed = 0x7f0401ed;
  public static int attr_0341 = 0x7f040341;
  public static int attr_0137 = 0x7f040137;
  public static int attr_0207 = 0x7f040207;
  public static int attr_0456 = 0x7f040456;
  public static int attr_00e7 = 0x7f0400e7;
  public static int attr_013c = 0x7f04013c;
  public static int attr_0283 = 0x7f040283;
  public static int attr_03de = 0x7f0403de;
  public static int attr_0072 = 0x7f040072;
  public static int attr_036d = 0x7f04036d;
  /**
   * Declaration order is not entry order: the last field, entry 0x01c4, comes after entries as
   * high as 0x0503.
   */
  public static int attr_01c4 = 0x7f0401c4;
}
