/*
 * The single field state holds BR.viewModel from the module_me data-binding class, not an R entry,
 * and its name differs from the variable it reads.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResVariables {
    public static int state = com.drabevel.module_me.BR.viewModel;
}
