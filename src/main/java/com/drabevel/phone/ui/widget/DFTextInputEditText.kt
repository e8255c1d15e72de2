/*
 * Reshapes clipboard text before a paste. When the paste menu item is chosen, it filters the
 * clipboard string by the configured mode, cuts it to the length limit and writes the result back
 * to the clipboard, then lets the base class paste it. setConfig supplies all three settings;
 * until it is called the mode is MODE_NONE and the zero length limit leaves pasted text unchanged.
 */
package com.drabevel.phone.ui.widget

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.drabevel.phone.util.Logger

class DFTextInputEditText : TextInputEditText {

    companion object {
        private const val TAG = "DFTextInputEditText"
        private const val MODE_NONE = 10
        private const val MODE_DIGITS_ONLY = 11
        private const val MODE_LETTERS_ONLY = 12
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    /**
     * Nonzero makes truncate keep the end of the text instead of its start.
     */
    private var keepTail = 0
    /**
     * Zero turns truncation off entirely.
     */
    private var maxLength = 0

    private var filterMode = MODE_NONE
    fun setConfig(keepTail: Int, maxLength: Int, filterMode: Int) {
        this.keepTail = keepTail
        this.maxLength = maxLength
        this.filterMode = filterMode
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.text
            if (!TextUtils.isEmpty(clipData)) {
                val clipString = filterText(clipData.toString())
                val ts = truncate(clipString)
                // The reshaped text replaces the clipboard contents themselves, so the base paste
                // below inserts it and it also stays on the clipboard afterwards.
                clipboardManager.text = ts
            }
        }
        return super.onTextContextMenuItem(id)
    }

    private fun filterText(text: String): String {
        var out = text
        out = when (filterMode) {
            MODE_DIGITS_ONLY -> out.replace("[^0-9]".toRegex(), "")
            MODE_LETTERS_ONLY -> out.replace("[^(A-Za-z)]".toRegex(), "")

            else -> out
        }
        return out
    }

    /**
     * For "1234567" with maxLength 4, a nonzero keepTail gives "4567" and a zero keepTail gives
     * "1234"; text no longer than the limit comes back whole.
     */
    private fun truncate(text: String): String {
        var result: String = ""
        if (maxLength == 0) return text
        if (keepTail != 0) {
            result = if (text.length > maxLength) {
                text.substring(text.length - maxLength, text.length)
            } else {
                text.substring(0)
            }
        } else {
            result = if (text.length > maxLength) {
                text.substring(0, maxLength)
            } else {
                text.substring(0)
            }
        }
        Logger.d(TAG, "result=$result")
        return result
    }
}
