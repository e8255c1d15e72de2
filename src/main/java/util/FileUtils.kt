/*
 * Resolves the app's storage folders from the Context and deletes folder trees recursively.
 */
package util

import android.content.Context
import java.io.File

/** The app's own folders for pictures and temporary files, and clearing them. */
object FileUtils {
    /** The app's external files folder, or its internal one when there is no external storage. */
    fun getAppRootPath(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath

    /**
     * This only builds the path; nothing here creates the temp folder.
     */
    fun getTempPath(context: Context): String = getAppRootPath(context) + File.separator + "temp"

    /** Deletes what the file or folder holds, and the folder itself when deleteSelf is true. */
    fun deleteFile(file: File, deleteSelf: Boolean) {
        // listFiles is null for a plain file or an unreadable folder, so recursion stops there.
        // Children are always deleted, and failed deletes are ignored.
        file.listFiles()?.forEach { deleteFile(it, true) }
        if (deleteSelf || file.isFile) file.delete()
    }
}
