/*
 * Compile-time int constants: three base values, 0, 3 and 15, and named aliases that each copy one
 * of them.
 */
package app.res3;

public class FlagConstants {
    public static final int ifFlag = 0;

    public static final int forFlag = 3;

    public static final int newFlag = 15;

    /**
     * These aliases are static final with constant values, so the compiler inlines them into
     * callers, and changing one means recompiling every caller.
     */
    public static final int all = ifFlag;
    public static final int listener = forFlag;
    public static final int viewModel = newFlag;
    public static final int vm = viewModel;
    public static final int model = viewModel;
    public static final int DayNotice = viewModel;
    public static final int click = listener;
    public static final int proxy = listener;
    public static final int action = listener;
    public static final int playbackActions = listener;
    public static final int castListener = listener;
}
