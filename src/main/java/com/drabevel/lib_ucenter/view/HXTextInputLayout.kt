/*
 * A Material text field wrapper that inflates its own layout, which holds an inner TextInputLayout
 * and an HXTextInputEditText, and styles those children from custom XML attributes. Construction
 * reads the attributes into fields, inflates the children, applies the style and then wires the
 * listeners, in that order. The styling and listener steps reach the children through nullable
 * references that only inflation sets. In password mode an end icon flips between masked and plain
 * text and keeps the cursor where it was. Callers read and write text, limit its length and get
 * text and editor-action events through the small listener interfaces at the bottom.
 */
package com.drabevel.lib_ucenter.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.res4.ColorIds
import com.google.android.material.textfield.TextInputLayout
import com.drabevel.lib_ucenter.R

/**
 * The styling goes to the inner layout and edit text found after inflation; this outer
 * TextInputLayout serves only as their container.
 */
class HXTextInputLayout(private val context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    /**
     * Inner TextInputLayout from the inflated layout. It stays null until inflateViews runs, and
     * every use is a safe call, so styling it before inflation silently does nothing.
     */
    private var inputLayout: TextInputLayout? = null
    /**
     * Assigned by inflateViews. setSelection dereferences it with !!, so it must exist by the time
     * that is called.
     */
    var mTextInputEditText: HXTextInputEditText? = null

    /**
     * Size in sp, converted to pixels only when no m_textSize attribute is given.
     */
    private val defaultTextSize = 14f
    /**
     * getDimension returns its fallback unchanged, so this default acts as 20 pixels rather than
     * 20 dp.
     */
    private val defaultCornerRadius = 20f

    private var boxBackgroundColor: Int = 0
    private var boxStrokeColor: Int = 0
    private var boxCornerRadius: Float = 0f
    private var hintText: String? = null
    private var hintTextColor: ColorStateList? = null
    private var textSize: Float = 0f
    private var textColor: Int = 0
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var passwordToggle: Boolean = false
    /**
     * Holds the starting state from XML, and togglePasswordVisibility keeps it in step with what
     * is on screen.
     */
    private var passwordVisible: Boolean = false
    private var imeAction: Int = EditorInfo.IME_ACTION_NEXT
    private var imeActionLabel: String? = null

    private var inputKind: Int = 0
    private var selectionEnabled: Boolean = true

    private var textChangeListener: TextChangeListener? = null
    private var editorActionListener: EditorActionListener? = null


    /**
     * This block runs after the property initializers above, because Kotlin executes them in
     * declaration order; placed above the fields, their defaults would overwrite the loaded
     * values.
     */
    init {
        loadStyledAttributes(context, attrs, 0)
    }

    private fun loadStyledAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MTextInputLayout, defStyleAttr, 0)

        // Both box colors fall back to ColorIds resources when the attribute is missing.
        boxBackgroundColor =
            typedArray.getColor(R.styleable.MTextInputLayout_m_boxBackgroundColor, resources.getColor(ColorIds.colorInputBackground))
        boxStrokeColor =
            typedArray.getColor(R.styleable.MTextInputLayout_m_boxStrokeColor, resources.getColor(ColorIds.colorInputText))
        boxCornerRadius = typedArray.getDimension(R.styleable.MTextInputLayout_m_boxCornerRadius, defaultCornerRadius)
        hintText = typedArray.getString(R.styleable.MTextInputLayout_m_hintText)
        // Left null when the attribute is absent, so applyStyle keeps the layout's default hint
        // color.
        if (typedArray.hasValue(R.styleable.MTextInputLayout_m_hintTextColor))
            hintTextColor = typedArray.getColorStateList(R.styleable.MTextInputLayout_m_hintTextColor)
        // Without m_textSize, 14sp at a scaled density of 2.0 becomes 28px; applyStyle applies it
        // with COMPLEX_UNIT_PX, so it is not scaled a second time.
        textSize = typedArray.getDimension(
            R.styleable.MTextInputLayout_m_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, resources.displayMetrics)
        )
        textColor = typedArray.getColor(R.styleable.MTextInputLayout_m_textColor, resources.getColor(ColorIds.colorInputText))
        passwordToggle = typedArray.getBoolean(R.styleable.MTextInputLayout_m_passwordToggle, false)
        passwordVisible = typedArray.getBoolean(R.styleable.MTextInputLayout_m_passwordVisible, false)
        imeAction =
            typedArray.getInt(R.styleable.MTextInputLayout_m_imeAction, EditorInfo.IME_ACTION_NEXT)
        imeActionLabel = typedArray.getString(R.styleable.MTextInputLayout_m_imeActionLabel)
        inputType =
            typedArray.getInt(R.styleable.MTextInputLayout_m_inputType, InputType.TYPE_CLASS_TEXT)
        selectionEnabled = typedArray.getBoolean(R.styleable.MTextInputLayout_m_selectionEnabled, true)
        inputKind = typedArray.getInt(R.styleable.MTextInputLayout_m_inputKind, R.style.HintTextAppearance)

        // Every read happens before this; the array must not be touched after recycling.
        typedArray.recycle()

        // Inflation must come first, because applyStyle and addTextWatchers only reach the
        // children through the references it sets.
        inflateViews()
        applyStyle()
        addTextWatchers()
    }

    private fun applyStyle() {

        // TextInputLayout attributes
        inputLayout?.boxBackgroundColor = boxBackgroundColor
        inputLayout?.boxStrokeColor = boxStrokeColor
        inputLayout?.setBoxCornerRadii(boxCornerRadius, boxCornerRadius, boxCornerRadius, boxCornerRadius)
        // The hint appearance always uses this fixed style and is not read from attributes.
        inputLayout?.setHintTextAppearance(R.style.HintTextAppearance)
        mTextInputEditText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onImeFocusChanged(
                v,
                hasFocus
            )
        }
        // The pixel size set further down replaces this value.
        mTextInputEditText?.textSize = defaultTextSize
        mTextInputEditText?.setTextColor(textColor)
        mTextInputEditText?.inputType = inputType
        if (passwordToggle) {
            inputLayout?.setEndIconTintMode(null)
            inputLayout?.setEndIconTintList(null)
            inputLayout?.endIconMode = END_ICON_CUSTOM

            mTextInputEditText?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The first icon follows passwordVisible, and masking is installed only in the hidden
            // case, so a visible start shows plain text.
            if (passwordVisible) {
                inputLayout?.setEndIconDrawable(R.drawable.ic_password_visible)
            } else {
                inputLayout?.setEndIconDrawable(R.drawable.ic_password_hidden)
                mTextInputEditText?.transformationMethod = PasswordTransformationMethod()
            }

            // Each click on the end icon flips the masking and the icon together.
            inputLayout?.setEndIconOnClickListener {
                togglePasswordVisibility(it)
            }
        }

        // EditText attributes
        mTextInputEditText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        mTextInputEditText?.setTextColor(textColor)

        // A null hint from a missing attribute clears the inner layout's hint.
        inputLayout?.hint = hintText
        hintTextColor?.let {
            inputLayout?.setDefaultHintTextColor(it)
        }

        // Selection and paste functionality
        if (!selectionEnabled) {
            // This runs only when m_selectionEnabled is false, and nothing here turns selection
            // back on.
            disableLongClickAndSelection()
        }
    }

    /**
     * Inflates layout_hx_text_input into this view and caches its two children by id.
     */
    fun inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_hx_text_input, this)
        inputLayout = findViewById<TextInputLayout>(R.id.text_input_layout)
        mTextInputEditText = findViewById<HXTextInputEditText>(R.id.text_input_edit_text)
    }

    /**
     * Each TextWatcher callback reads textChangeListener at call time, so a listener set after
     * construction still gets events; with none set, the callbacks do nothing.
     */
    private fun addTextWatchers() {
        mTextInputEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                textChangeListener?.afterTextChanged(editable)
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                textChangeListener?.beforeTextChanged(text, start, count, after)
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                textChangeListener?.onTextChanged(text, start, before, count)
            }

        })

        mTextInputEditText?.removeTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                ignoreTextChange()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                ignoreTextChange()
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                ignoreTextChange()
            }

        })
        mTextInputEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns the listener's result, or false when none is set, which lets the
                // platform run its default handling for the action.
                if (editorActionListener != null)
                    return editorActionListener?.onEditorAction(actionId) ?: false
                return false
            }

        })
    }

    // No remove-listener is ever stored, so there is nothing to notify
    private fun ignoreTextChange(): RemoveTextChangeListener? = null

    /*================== Functional ===================*/
    fun disableLongClickAndSelection() {
        try {
            mTextInputEditText?.apply {
                // Returning true marks the long click as handled, so no default selection starts
                // from it.
                setOnLongClickListener { v ->
                    consumeLongClick(v)
                }
                setLongClickable(false)
                setTextIsSelectable(false)
                setCustomSelectionActionModeCallback(NoOpActionModeCallback())
                setCustomInsertionActionModeCallback(NoOpActionModeCallback())
            }
        } catch (e: Exception) {
            // A failure is printed and swallowed, so the calls after the failing one are skipped
            // without notice.
            e.printStackTrace()
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so the selection and paste
     * toolbars never open.
     */
    private class NoOpActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // No-op
        }
    }

    private fun consumeLongClick(view: View): Boolean {
        // Consume the long click event, preventing any default long click behavior.
        return true
    }

    /**
     * Ignores hasFocus. Whenever m_imeActionLabel was set, it reapplies that label with imeAction
     * on every focus change; otherwise the editor keeps its own IME settings.
     */
    private fun onImeFocusChanged(v: View?, hasFocus: Boolean) {
        if (imeActionLabel != null) {
            mTextInputEditText?.setImeActionLabel(imeActionLabel, imeAction)
        }
    }

    private fun togglePasswordVisibility(view: View) {
        // The cursor start is saved before the transformation changes and restored at the end, so
        // the caret stays put.
        val select = Selection.getSelectionStart(mTextInputEditText?.text)
        if (passwordVisible) {
            inputLayout?.setEndIconDrawable(R.drawable.ic_password_hidden)
            passwordVisible = false
            mTextInputEditText?.transformationMethod = PasswordTransformationMethod()
        } else {
            inputLayout?.setEndIconDrawable(R.drawable.ic_password_visible)
            passwordVisible = true
            mTextInputEditText?.transformationMethod = null
        }
        // For example, a caret at 5 in an 8-character password is still at 5 after the toggle.
        Selection.setSelection(mTextInputEditText?.text, select)

    }

    /*================== For Public ===================*/
    fun getText(): String {
        // The result is trimmed, so "  abc " comes back as "abc".
        return mTextInputEditText?.text.toString().trim()
    }

    fun setMaxCount(count: Int) {
        // Replaces all existing filters with a single length limit; with count 11, the 12th
        // character is rejected.
        mTextInputEditText?.filters = arrayOf(InputFilter.LengthFilter(count))
    }

    fun setOnEditorActionListener(onEditorActionListener: EditorActionListener) {
        this.editorActionListener = onEditorActionListener
    }

    fun setOnTextChangeListener(listener: TextChangeListener?) {
        // Passing null stops forwarding text events.
        this.textChangeListener = listener
    }

    fun setEditTextRange(start: Int, end: Int, flag: Int) {
        mTextInputEditText?.setConfig(start, end, flag)
    }

    fun setSelection(index: Int) {
        // The !! throws if the edit text or its text is null. An index past the end is clamped:
        // with "abc" (length 3), setSelection(7) puts the caret at 3, and other values pass
        // through unchanged.
        val textLength: Int = mTextInputEditText?.text?.length!!
        if (index > textLength) {
            mTextInputEditText?.setSelection(mTextInputEditText?.getText()?.length!!)
        } else {
            mTextInputEditText?.setSelection(index)
        }
    }

    fun setText(text: String) {
        // The existing Editable is edited in place, so textChangeListener is told about the
        // removal and then, separately, about the insertion.
        mTextInputEditText?.text?.clear()
        mTextInputEditText?.text?.append(text)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: FocusChangeListener) {

    }

    fun setOnRemoveTextChangeListener(onRemoveTextChangeListener: RemoveTextChangeListener) {

    }

    /**
     * Return true to mark the action as handled.
     */
    interface EditorActionListener {
        fun onEditorAction(actionId: Int): Boolean
    }

    /**
     * Mirrors the TextWatcher callbacks that addTextWatchers forwards.
     */
    interface TextChangeListener {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        fun afterTextChanged(s: CharSequence?)
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    interface RemoveTextChangeListener

    interface FocusChangeListener

}
