/*
 * One public static int id, not final, so readers see its current value.
 */
package app.resources2;

public final class ResourceIdsTertiary
{
    public static int sixthId = 2131558748;
}
