/*
 * Reports whether the device runs at least a given Android release by comparing
 * Build.VERSION.SDK_INT with the platform's version codes, held in private constants. The isAlways
 * methods return true unconditionally.
 */
package app.compat2;

import android.os.Build;

final public class SdkChecks {

    public static boolean isAlwaysTrue() { return true; }
    public static boolean isAlwaysSupported() { return true; }
    public static boolean isAlwaysAvailable() { return true; }
    public static boolean isAlwaysSatisfied() { return true; }
    public static boolean isAlwaysMet() { return true; }
    public static boolean isAlwaysPresent() { return true; }
    public static boolean isAlwaysGranted() { return true; }
    /**
     * Each check is inclusive: on API level 28, isAtLeastO and isAtLeastP return true while
     * isAtLeastQ returns false.
     */
    public static boolean isAtLeastO() { return Build.VERSION.SDK_INT >= O; }
    public static boolean isAtLeastP() { return Build.VERSION.SDK_INT >= P; }
    public static boolean isAtLeastQ() { return Build.VERSION.SDK_INT >= Q; }
    public static boolean isAtLeastR() { return Build.VERSION.SDK_INT >= R; }
    public static boolean isAtLeastS() { return Build.VERSION.SDK_INT >= S; }


    private static final int O = Build.VERSION_CODES.O;
    private static final int P = Build.VERSION_CODES.P;
    private static final int Q = Build.VERSION_CODES.Q;
    private static final int R = Build.VERSION_CODES.R;
    private static final int S = Build.VERSION_CODES.S;
}
