/*
 * Text field that rewrites pasted clipboard text before it is inserted. The text is first filtered
 * by character class, then cut to a maximum length from the front or the back.
 * onTextContextMenuItem replaces the clipboard content with the processed string and then lets the
 * base class paste it, so the clipboard keeps the processed text afterwards. setConfig sets the
 * crop side, length and filter for later pastes, and typed input is not changed.
 */
package com.drabevel.lib_ucenter.view

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import app.util2.LogUtils

class HXTextInputEditText internal constructor(context: Context?, attrs: AttributeSet?) :
    TextInputEditText(context!!, attrs) {

    /**
     * 0 keeps the start of the string; any other value keeps the end.
     */
    private var cropFromEnd = 0
    /**
     * 0 turns cropping off.
     */
    private var maxLength = 0

    // 过滤类型
    private var filterType = 10 // 默认不过滤

    companion object {
        private const val TAG = "HXTextInputEditText"
        private const val FILTER_NONE = 10
        private const val FILTER_NUMBER_ONLY = 11
        private const val FILTER_LETTER_ONLY = 12
    }

    // 过滤函数
    fun filterInput(str: String?): String? {
        when (filterType) {
            // Example: "a1b2" becomes "12". str must be non-null for the two filtering types,
            // otherwise !! throws.
            FILTER_NUMBER_ONLY -> return str!!.replace("[^0-9]".toRegex(), "") // 只允许数字
            FILTER_LETTER_ONLY -> return str!!.replace("[^(A-Za-z)]".toRegex(), "") // 只允许字母
            FILTER_NONE -> return str
            else -> return str
        }
    }

    // 控制从何处开始剪切字符串，默认保留前部分，如果参数不为0，则保留尾部分
    fun cropText(str: String?): String? {
        if (maxLength == 0) {
            return str
        }
        var result: String
        if (cropFromEnd == 0) {
            // With maxLength 4, "123456" becomes "1234" here and "3456" in the other branch;
            // strings of four characters or fewer are returned whole.
            result = if (str!!.length > maxLength) {
                str.substring(0, maxLength)
            } else {
                str.substring(0)
            }
        } else {
            result = if (str!!.length > maxLength) {
                str.substring(str.length - maxLength, str.length)
            } else {
                str.substring(0)
            }
        }
        LogUtils.logDebug(TAG, "cropStr. result = $result")
        return result
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val item: CharSequence? = clipboard.text
            if (!TextUtils.isEmpty(item)) {
                val str = filterInput(item.toString())
                val tempStr = cropText(str)
                // Writing back before the super call is what makes the default paste insert the
                // processed text.
                clipboard.setText(tempStr)
            }
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * The values apply only to later pastes; filterType values other than 11 and 12 leave the text
     * unfiltered.
     */
    fun setConfig(cropFromEnd: Int, maxLength: Int, filterType: Int) {
        this.cropFromEnd = cropFromEnd
        this.maxLength = maxLength
        this.filterType = filterType
    }
}
