/*
 * Holds the module's viewModel binding id, the same one that BindingIds and BindingVars hold.
 */
package res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class BR {
    public static int viewModel = com.drabevel.module_me.BR.viewModel;
}
