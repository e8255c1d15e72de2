/*
 * Holds four public mutable ints, all starting at zero except capacity, which starts at 32.
 */
package ads.overlay;

public final class SizeState {
    public int minSize = 0;
    public int maxSize = 0;
    public int count = 0;
    public int capacity = 32;
}
