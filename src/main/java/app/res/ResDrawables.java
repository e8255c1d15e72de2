/*
 * Holds one mutable drawable id, copied from the generated R class when the class is first
 * initialized.
 */
package app.res;

/** Resource and binding-variable ids of the Me module under the names its code uses. */
public final class ResDrawables {
    public static int placeholder = com.drabevel.phone.R.drawable.me_placeholder;
}
