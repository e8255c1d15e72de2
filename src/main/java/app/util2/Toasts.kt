/*
 * Any Context can call it; the text comes from the resource id.
 */
package app.util2

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the given string resource. */
fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
