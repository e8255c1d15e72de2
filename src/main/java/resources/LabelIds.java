/*
 * Holds one literal id in a mutable static int.
 */
package resources;

public final class LabelIds {
    public static int ifId = 0x7f0602d1;
}
