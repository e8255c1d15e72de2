package app.guide;

/**
 * Screen coordinates of a highlight, already expanded by the builder's radius.
 */
public class HighlightInfo {
    /** view actual display position */
    public int left;
    public int top;
    /** actual display size */
    public int width;
    public int height;
}
