/*
 * Gates Dialog.show behind two timestamps kept in PrefStore. The shared "dialog_show_last" value
 * allows at most one of these dialogs per calendar day across all keys. The per-key value blocks
 * the same key for days days. Both stamps are written just before the real show.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import app.res4.StyleAndLayoutIds
import app.util2.LogUtils
import app.util2.PrefStore

open class ShowOnceDialog(mContext: Context) : Dialog(
    mContext, StyleAndLayoutIds.dialogTheme
) {
    private val tag: String = ShowOnceDialog::class.java.simpleName

    var key = "default"
    var days = 30 // days before the dialog with this key may show again

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        LogUtils.logDebug(
            tag, "tag is $key, reTipsTime is $days"
        )

        // A missing value becomes 0, which is not today, so a first run passes this check.
        val lastShow = PrefStore.getLong("dialog_show_last") ?: 0L
        if (DateUtils.isToday(lastShow)) {
            LogUtils.logDebug(tag, "show it once today.")
            return
        }

        val timestamp: Long = PrefStore.getLong(key) ?: 0L
        val currentTime = System.currentTimeMillis()
        // For the default 30 days the window is 30 * 86400 * 1000 = 2,592,000,000 ms.
        if (currentTime - timestamp <= days * 86400 * 1000L) {
            LogUtils.logDebug(
                tag, "show it once $days days"
            )
            return
        }

        PrefStore.putLong(key, System.currentTimeMillis())
        PrefStore.putLong("dialog_show_last", System.currentTimeMillis())
        super.show()
    }
}
