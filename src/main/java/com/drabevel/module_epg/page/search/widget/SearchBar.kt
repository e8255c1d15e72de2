/*
 * Provides a search input with a clear button. The init block inflates the layout with the field
 * disabled and not focusable by touch; setEditable turns input on and attaches the text watcher
 * and click handler. Pressing Enter in the field reports the text through SearchListener.onSearch
 * and hides the keyboard. A blank field hides the clear button and reports onClear. changeFocus
 * and toggleKeyboard keep focus, cursor and soft keyboard in step.
 */
package com.drabevel.module_epg.page.search.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.resids.LayoutIds
import app.resids.ViewIds
import app.util2.isBlank

class SearchBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener,
    View.OnKeyListener, TextWatcher {
    var editText: EditText? = null
    var clearButton: ImageView? = null
    private var searchListener: SearchListener? = null
    private var editable = false

    fun initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.view_search_bar, this)
        editText = findViewById<View>(ViewIds.seEt) as EditText
        editText!!.isClickable = false
        editText!!.isFocusableInTouchMode = false
        editText!!.isEnabled = false
        // The key listener is set here, before setEditable, so Enter handling does not depend on
        // that call.
        editText!!.setOnKeyListener(this)
        clearButton = findViewById<View>(ViewIds.seIv) as ImageView
        clearButton!!.setOnClickListener(this)
    }

    fun requestSearchFocus(focusEditText: Boolean) {
        if (focusEditText) {
            editText!!.requestFocus()
        } else {
            requestFocus()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Runs only after setEditable has added this watcher; text made only of whitespace counts
        // as blank.
        if (s != null && !isBlank(s.toString())) {
            clearButton!!.visibility = VISIBLE
        } else {
            clearButton!!.visibility = GONE
            if (searchListener != null) searchListener!!.onClear()
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.seEt) {
            if (!editText!!.isCursorVisible) editText!!.isCursorVisible = true
        } else if (id == ViewIds.seIv) {
            // Emptying the text goes through afterTextChanged, which hides the button and calls
            // onClear.
            editText!!.setText("")
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of Enter is handled; returning true consumes it, while the key-up and
        // all other keys fall through to the field's default handling.
        if (v.id == ViewIds.seEt && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (searchListener != null) searchListener!!.onSearch(editText!!.text.toString())
            toggleKeyboard(false)
            return true
        }
        return false
    }

    /** True while the field holds the focus; changeFocus(false) ends it. */
    val isEditing: Boolean
        get() = editText?.hasFocus() == true

    fun changeFocus(focus: Boolean) {
        if (focus) editText!!.requestFocus() else editText!!.clearFocus()
        toggleKeyboard(focus)
    }

    fun setAutoFocus(autoFocus: Boolean) {
        if (autoFocus) changeFocus(true)
    }

    val isInputEmpty: Boolean
        get() = isBlank(editText!!.text.toString())

    fun setSearchBarListener(searchBarListener: SearchListener?) {
        searchListener = searchBarListener
    }

    fun toggleKeyboard(show: Boolean) {
        // The cursor is shown only while the keyboard is meant to be up.
        editText!!.isCursorVisible = show
        val inputMethodManager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            inputMethodManager.showSoftInput(editText, 0)
        } else {
            // Hiding goes through the field's window token rather than the view itself.
            inputMethodManager.hideSoftInputFromWindow(editText!!.windowToken, 0)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    fun setHint(hint: String?) {
        if (editText != null) editText!!.hint = hint
    }

    val hint: String
        get() = if (editText == null || editText!!.hint == null) "" else editText!!.hint.toString()

    fun setEditText(textDesc: String?) {
        // null is shown as an empty field.
        if (editText != null) editText!!.setText(if (textDesc == null) "" else textDesc)
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        editText!!.isClickable = editable
        editText!!.isFocusableInTouchMode = editable
        editText!!.addTextChangedListener(this)
        editText!!.isEnabled = editable
        editText!!.setOnClickListener(this)
    }

    interface SearchListener {
        fun onClear()
        fun onSearch(key: String)
    }

    /**
     * This block sits below all property declarations because Kotlin runs initializers in order;
     * placed above them, the null initializers of editText and clearButton would erase the views
     * found by initViews.
     */
    init {
        initViews()
    }
}
