/*
 * Plain int ids that setVariable compares with its variableId; several names share one value.
 */
package app.detail;

/**
 * Binding variable ids of the detail module's data-binding classes and their callers. The ids
 * that stand for "any property" (_all and its other names) are 0, as LiveData changes report.
 */
public final class BR {
    public static final int _all = 0;
    public static final int all = 0;
    public static final int INSTANCE = 0;
    public static final int getLifecycleOwner = 0;
    /**
     * getViewModel equals viewModel (31) and getVodListener equals listener (20), so either name
     * selects the same variable.
     */
    public static final int getViewModel = BR.viewModel;
    public static final int getVodListener = BR.listener;
    public static final int handler = 17;
    public static final int listener = 20;
    public static final int mediaListener = 21;
    public static final int presenter = 23;
    public static final int viewModel = 31;
}
