/*
 * Keeps a process-wide stack of page names with a size cap and a top lookup. It also offers two
 * functions that hash the part of a value before '@' and keep the rest. Both return values that
 * are null, empty or end in one of three fixed suffixes unchanged, with null becoming empty. The
 * two functions differ only when there is no '@'.
 */
package app.tracking

import android.os.Bundle
import app.util2.AnalyticsLogger
import app.util2.LogUtils
import app.util2.Md5Hasher
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object AdConfigProvider {
    val TAG = AdConfigProvider::class.java.simpleName
    /**
     * The last element is the top page read by getTopPageName.
     */
    var pageStack : MutableList<String> = mutableListOf()

    /**
     * Hashes the part before '@' and keeps the rest; values without '@' are returned unchanged
     */
    fun trimHostSuffix(str: String?): String {
        if (str.isNullOrEmpty() || str.endsWith("@android.visitor.tvapp.example")
            || str.endsWith("@android.facebook.tvapp.example")
            || str.endsWith("@android.google.tvapp.example")
        ) {
            return str.orEmpty()
        }

        val index = str.indexOf("@")
        if (index == -1) {
            return str
        }

        var preSubString = str.substring(0, index)
        val suffixSubString = str.substring(index)

        return try {
            // Encodes to UTF-8 and decodes back before hashing; an encoding failure returns an
            // empty string.
            preSubString = String(preSubString.toByteArray(charset("utf-8")), Charset.forName("UTF-8"))
            Md5Hasher.md5(preSubString) + suffixSubString
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    fun addPage(statisticPageName: String) {
        // Once more than 1000 names are held, the stack is cleared and restarts with only the new
        // name.
        if (pageStack.size > 1000)
            pageStack.clear()
        pageStack.add(statisticPageName)
        val sb = StringBuilder()
        for (i in pageStack.indices) {
            // Logs each name followed by '+', so [A, B] gives A+B+.
            sb.append(pageStack[i]).append("+")
        }
        LogUtils.logDebug(TAG, "addPage. sb : $sb")
    }

    fun getTopPageName(): String {
        return try {
            pageStack[pageStack.size - 1]
        } catch (e: Exception) {
            val bundle = Bundle()
            bundle.putInt("pageSize", pageStack.size)
            AnalyticsLogger.logEvent("get_top_page_name_error", bundle)
            ""
        }
    }


    /**
     * Hashes the part before '@' and keeps the rest; without '@' the whole value is hashed
     */
    fun sanitizePageName(str: String?): String {
        if (str.isNullOrEmpty() || str.endsWith("@android.visitor.tvapp.example")
            || str.endsWith("@android.facebook.tvapp.example")
            || str.endsWith("@android.google.tvapp.example")) {
            return str.orEmpty()
        }

        var srcstr = str
        val index = str.indexOf("@")
        var mobilePrefix = ""
        if (index != -1) {
            srcstr = str.substring(0, index)
            mobilePrefix = str.substring(index)
        }

        return try {
            srcstr = String(srcstr.toByteArray(charset("utf-8")), Charset.forName("UTF-8"))
            // Without '@' the whole value is hashed, and a null hash becomes empty. With '@',
            // 'x@y' gives md5('x') + '@y'.
            if (index == -1) (Md5Hasher.md5(srcstr)
                ?: "") else Md5Hasher.md5(srcstr) + mobilePrefix
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }
}
