/*
 * vm copies module_me's viewModel binding id when this class is first loaded.
 */
package app.res;

/** Binding variable ids under the names the history page uses. */
public final class BR {
    public static int vm = com.drabevel.module_me.BR.viewModel;
}
