/*
 * Holds only the viewModel binding id, under the name viewModelId; BR holds the same id.
 */
package res;

/** Binding variable ids of the Me tab's layout. */
public final class BindingVars {
    public static int viewModelId = com.drabevel.module_me.BR.viewModel;
}
