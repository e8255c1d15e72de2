/*
 * Holds resource IDs with type byte 0x12 as mutable static ints that are read at runtime, and each
 * name repeats its entry index in hex.
 */
package app.res2;

public final class ResString {
  /**
   * 0x7f120257 splits into package byte 0x7f, type byte 0x12 and entry 0x0257.
   */
  public static int string_0257 = 0x7f120257;
  public static int string_00b5 = 0x7f1200b5;
  public static int string_0258 = 0x7f120258;
  public static int string_0259 = 0x7f120259;
  public static int string_025a = 0x7f12025a;
  public static int string_02aa = 0x7f1202aa;
  public static int string_019b = 0x7f12019b;
  public static int string_02ab = 0x7f1202ab;
  public static int string_0263 = 0x7f120263;
  public static int string_02ac = 0x7f1202ac;
  public static int string_00ab = 0x7f1200ab;
  public static int string_01d9 = 0x7f1201d9;
  public static int string_0040 = 0x7f120040;
  public static int string_028b = 0x7f12028b;
  public static int string_028c = 0x7f12028c;
  public static int string_00ac = 0x7f1200ac;
  public static int string_02ad = 0x7f1202ad;
  public static int string_02e3 = 0x7f1202e3;
  public static int string_028d = 0x7f12028d;
  public static int string_028e = 0x7f12028e;
  public static int string_0291 = 0x7f120291;
  public static int string_0264 = 0x7f120264;
  public static int string_0297 = 0x7f120297;
  public static int string_0215 = 0x7f120215;
  public static int string_0265 = 0x7f120265;
  public static int string_029c = 0x7f12029c;
  public static int string_00ad = 0x7f1200ad;
  /**
   * Neighbouring entries 0x0263, 0x0264 and 0x0265 are declared apart from one another, so finding
   * a field by value means scanning all of them.
   */
  public static int string_0268 = 0x7f120268;
}
