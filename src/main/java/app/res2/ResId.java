/*
 * Holds seven resource IDs with type byte 0x08, a different type byte from the 0x0a used in
 * ResViewId.
 */
package app.res2;

public final class ResId {
  public static int id_03b5 = 0x7f0803b5;
  public static int id_03b7 = 0x7f0803b7;
  public static int id_0383 = 0x7f080383;
  public static int id_03bd = 0x7f0803bd;
  public static int id_011d = 0x7f08011d;
  public static int id_0385 = 0x7f080385;
  public static int id_03b4 = 0x7f0803b4;
}
