/*
 * Holds two public static int ids; they are not final, so any code may reassign them.
 */
package app.resources2;

public final class ResourceIdsPrimary
{
    public static int firstId = 2131362949;
    public static int secondId = 2131362948;
}
