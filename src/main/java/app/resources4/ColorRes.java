/*
 * Five mutable IDs declared in descending value, from caseId down to ifId, with a gap after tryId.
 */
package app.resources4;

/**
 * Color resource ID map.
 */
public final class ColorRes {
    public static int caseId = 2131099844;
    public static int tryId = 2131099843;
    public static int newId = 2131099837;
    public static int forId = 2131099836;
    public static int ifId = 2131099835;
}
