/*
 * Two color ids held as fixed literals, open to reassignment.
 */
package app.resources;

/**
 * Color resource IDs.
 */
public final class ColorResIds {
  public static int forRes = 2131099869;
  public static int ifRes = 2131099868;
}
