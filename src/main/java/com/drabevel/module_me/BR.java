/*
 * Constant ids; SettingActivity passes viewModel to its binding config to name the variable that
 * its state object fills.
 */
package com.drabevel.module_me;

/** Binding variable ids of the Me module's layouts. */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int presenter = 2;
}
