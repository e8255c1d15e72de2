/*
 * Holds one resource ID, 0x7f100002, whose type byte is 0x10.
 */
package app.res2;

public final class ResInteger {
  public static int integer_0002 = 0x7f100002;
}
