/*
 * Builds a compound input view by inflating widget_text_input_layout into itself and driving the
 * inner TextInputLayout and DFTextInputEditText from custom attributes. The constructors that
 * receive attributes call readAttributes, which copies the styled values into fields and then runs
 * inflateViews, applyStyling and bindListeners in that order; the last two need the inner views
 * found by inflateViews. Text, editor-action and focus events from the inner edit text go to
 * optional listener fields. Those fields are read when each event fires, so the setters can be
 * called at any time after construction. In password mode an end icon switches the text between
 * masked and plain.
 */
package com.drabevel.phone.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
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
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.drabevel.phone.R
import com.drabevel.phone.util.StringUtil

/**
 * Text input layout with a styled box, hint and an optional password visibility toggle.
 */
class DFTextInputLayout : TextInputLayout{
    private val defaultTextSize = 14f
    private val defaultCornerRadius = 20f

    private var boxBackgroundColor: Int = 0
    private var boxStrokeColor: Int = 0
    private var boxCornerRadius: Float = 0f
    private var hintText: String? = null
    private var hintTextColor: ColorStateList? = null
    private var textSize: Float = 0F
    private var textColor: Int = 0
    private var passwordMode: Boolean = false
    private var imeActionLabel: String? = null
    private var passwordVisible: Boolean = false
    /**
     * Read from tiMaxLength but used only as the action id given to setImeActionLabel on focus
     * changes; setMaxCount is what limits the length of typed input.
     */
    private var maxLength: Int = 5
    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * Found by inflateViews; replacing it later through setMTextInputEditText leaves the styling
     * and listeners on the earlier view.
     */
    private var mTextInputEditText: DFTextInputEditText? = null
    private var textChangeListener: TextChangeListener? = null
    private var removeTextChangeListener: RemoveTextChangeListener? = null
    private var editorActionListener: EditorActionListener? = null
    private var focusChangeListener: FocusChangeListener? = null
    /**
     * The inner layout from the inflated XML, not this instance; every box and hint setting goes
     * to it.
     */
    private var textInputLayout: TextInputLayout? = null
    private var selectionEnabled: Boolean = true


    /**
     * No attributes are read here, so nothing is inflated and each call through the nullable view
     * fields does nothing.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs, 0)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DFTextInputLayout,defStyle,0)

        boxBackgroundColor = ta.getColor(R.styleable.DFTextInputLayout_tiBoxBackgroundColor, resources.getColor(R.color.white))
        boxStrokeColor = ta.getColor(R.styleable.DFTextInputLayout_tiBoxStrokeColor, resources.getColor(R.color.color_333333))
        boxCornerRadius = ta.getDimension(R.styleable.DFTextInputLayout_tiBoxCornerRadius, defaultCornerRadius)
        hintText = ta.getString(R.styleable.DFTextInputLayout_tiHintText)
        if (ta.hasValue(R.styleable.DFTextInputLayout_tiHintTextColor)) {
            hintTextColor = ta.getColorStateList(R.styleable.DFTextInputLayout_tiHintTextColor)
        }
        // The 14sp default is converted to pixels, e.g. 28px at a scaled density of 2;
        // applyStyling later applies it with COMPLEX_UNIT_PX.
        textSize = ta.getDimension(R.styleable.DFTextInputLayout_tiTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, resources.displayMetrics))
        textColor = ta.getColor(R.styleable.DFTextInputLayout_tiTextColor, resources.getColor(R.color.color_333333))
        passwordMode = ta.getBoolean(R.styleable.DFTextInputLayout_tiPasswordMode, false)
        passwordVisible = ta.getBoolean(R.styleable.DFTextInputLayout_tiPasswordVisible, false)
        maxLength = ta.getInt(R.styleable.DFTextInputLayout_tiMaxLength, 5)
        imeActionLabel = ta.getString(R.styleable.DFTextInputLayout_tiImeActionLabel)
        inputType = ta.getInt(R.styleable.DFTextInputLayout_tiInputType, InputType.TYPE_CLASS_TEXT)
        selectionEnabled = ta.getBoolean(R.styleable.DFTextInputLayout_tiSelectionEnabled, true)
        ta.getInt(R.styleable.DFTextInputLayout_tiHintStyle, R.style.DFTextInputHint)
        // All values are already copied into fields, so the array can be recycled before the views
        // are built.
        ta.recycle()

        inflateViews()
        applyStyling()
        bindListeners()
    }

    private fun inflateViews() {
        // Passing this as the root attaches the inflated children to this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_text_input_layout, this)
        textInputLayout = view.findViewById(R.id.text_input_layout)
        mTextInputEditText = view.findViewById(R.id.text_input_pwd)
    }

    private fun bindListeners() {
        // Both watchers forward to their listener fields only when those are set; they are added
        // in this order, so TextChangeListener receives each callback before
        // RemoveTextChangeListener.
        mTextInputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                textChangeListener?.apply {
                    beforeTextChanged(text, start, count, after)
                }
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                textChangeListener?.apply {
                    onTextChanged(text, start, before, count)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                textChangeListener?.apply {
                    onAfterTextChanged(editable)
                }
            }
        })

        mTextInputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                removeTextChangeListener?.apply {
                    beforeTextChanged(text, start, count, after)
                }
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                removeTextChangeListener?.apply {
                    onTextChanged(text, start, before, count)
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                removeTextChangeListener?.apply {
                    onAfterTextChanged(editable)
                }
            }
        })
        // Only the action id reaches the listener, and its result is returned; without a listener,
        // false lets the default editor action run.
        mTextInputEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                editorActionListener?.apply {
                    return onEditorAction2(p1)
                }
                return false
            }
        })
    }

    /**
     * Some settings are applied twice and the later call wins: the sp text size is replaced by the
     * pixel size near the end, and in password mode the attribute input type is replaced by a
     * password type.
     */
    private fun applyStyling() {
        with(textInputLayout) {
            this?.setBoxBackgroundColor(boxBackgroundColor)
        }
        with(textInputLayout) {
            this?.setBoxStrokeColor(boxStrokeColor)
        }
        with(textInputLayout) {
            this?.setBoxCornerRadii(boxCornerRadius, boxCornerRadius, boxCornerRadius, boxCornerRadius)
        }
        with(textInputLayout) {
            this?.setHintTextAppearance(R.style.DFTextInputHint)
        }
        with(mTextInputEditText) {
            this?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                // Runs on both gaining and losing focus, forwarding the state and then setting the
                // IME action label again.
                override fun onFocusChange(v: View?, isFocus: Boolean) {
                    focusChangeListener?.apply {
                        onFocusChanged(isFocus)
                    }

                    if (imeActionLabel != null) {
                        mTextInputEditText?.setImeActionLabel(imeActionLabel, maxLength)
                    }
                }
            })
        }
        with(mTextInputEditText) {
            this?.setTextSize(defaultTextSize)
        }
        with(mTextInputEditText) {
            this?.setTextColor(textColor)
        }
        with(mTextInputEditText) {
            this?.setInputType(inputType)
        }
        // The end icon's tint is cleared so the eye drawables show their own colors, and the
        // custom mode lets the click listener below handle the toggle.
        if (passwordMode) {
            with(textInputLayout) {
                this?.setEndIconTintMode(null)
            }
            with(textInputLayout) {
                this?.setEndIconTintList(null)
            }
            with(textInputLayout) {
                this?.setEndIconMode(END_ICON_CUSTOM)
            }
            with(mTextInputEditText) {
                this?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
            if (passwordVisible) {
                with(textInputLayout) {
                    this?.setEndIconDrawable(R.drawable.input_pwd_eye_open)
                }
            } else {
                textInputLayout?.setEndIconDrawable(R.drawable.input_pwd_eye_close)
                mTextInputEditText?.setTransformationMethod(PasswordTransformationMethod())
            }
            with(textInputLayout) {
                this?.setEndIconOnClickListener(object : OnClickListener {
                    override fun onClick(view: View?) {
                        // The cursor position is read before the transformation changes and set
                        // back afterwards, so toggling visibility leaves the cursor where it was.
                        val selection = Selection.getSelectionStart(mTextInputEditText?.getText())
                        if (passwordVisible) {
                            textInputLayout?.setEndIconDrawable(R.drawable.input_pwd_eye_close)
                            passwordVisible = false
                            mTextInputEditText?.setTransformationMethod(PasswordTransformationMethod())
                        } else {
                            textInputLayout?.setEndIconDrawable(R.drawable.input_pwd_eye_open)
                            passwordVisible = true
                            mTextInputEditText?.setTransformationMethod(null)
                        }
                        Selection.setSelection(mTextInputEditText?.getText(), selection)
                    }
                })
            }
        }
        with(mTextInputEditText) {
            this?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        with(mTextInputEditText) {
            this?.setTextColor(textColor)
        }
        with(textInputLayout) {
            this?.setHint(hintText)
        }
        // Applied only when tiHintTextColor was given, so otherwise the layout keeps its default
        // hint color.
        hintTextColor?.apply {
            textInputLayout?.setDefaultHintTextColor(this)
        }

        // Selection is on by default, and only a false attribute value turns it off.
        if(!selectionEnabled){
            disableSelection()
        }
    }

    val text: String
        get() {
            // Returns the content with surrounding whitespace trimmed, e.g. "  ab " becomes "ab",
            // passed through StringUtil.getNonNull.
            val textVal = mTextInputEditText?.getText().toString()
            return StringUtil.getNonNull(textVal.trim())
        }

    /**
     * @param count the max count length
     */
    fun setMaxCount(count: Int) {
        // Replaces every filter on the edit text with a single LengthFilter, so with count 6
        // typing stops at six characters; paste reshaping is configured separately through
        // setEditTextConfig.
        mTextInputEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(count))
    }

    /**
     * Only swaps the reference; watchers, focus listener and styling set during construction stay
     * on the earlier view.
     */
    fun setMTextInputEditText(textInputEditText: DFTextInputEditText?) {
        mTextInputEditText = textInputEditText
    }

    fun getMTextInputEditText() = mTextInputEditText

    fun setOnTextChangeListener(listener: TextChangeListener?) {
        textChangeListener = listener
    }

    fun setOnEditorActionListener(onEditorActionListener: EditorActionListener) {
        editorActionListener = onEditorActionListener
    }

    fun setOnFocusChangeListener(onFocusChangeListener: FocusChangeListener) {
        focusChangeListener = onFocusChangeListener
    }

    fun setSelection(position: Int) {
        // Clamps a position past the end to the text length, e.g. position 10 on "abc" puts the
        // cursor at 3.
        if (position > mTextInputEditText?.getText()!!.length) {
            mTextInputEditText?.setSelection(mTextInputEditText?.getText()!!.length)
        } else {
            mTextInputEditText?.setSelection(position)
        }
    }

    fun setText(text: String) {
        // Clearing and appending edits the existing Editable in place, so the text watchers see a
        // removal followed by an insertion.
        mTextInputEditText?.text?.clear()
        mTextInputEditText?.text?.append(text)
    }

    fun setOnRemoveTextChangeListener(onRemoveTextChangeListener: RemoveTextChangeListener) {
        removeTextChangeListener = onRemoveTextChangeListener
    }

    /**
     * Text change listener used by [DFTextInputLayout].
     */
    interface TextChangeListener {
        fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
        /**
         * Receives the Editable from afterTextChanged, typed as CharSequence.
         */
        fun onAfterTextChanged(editable: CharSequence?)
    }

    /**
     * Has the same callbacks as TextChangeListener but is fed by a separate watcher, so two
     * independent listeners can observe the same edits.
     */
    interface RemoveTextChangeListener {
        fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
        fun onAfterTextChanged(editable: CharSequence?)
    }

    interface EditorActionListener {
        /**
         * Receives only the action id, not the view or key event.
         */
        fun onEditorAction2(actionId: Int): Boolean
    }

    interface FocusChangeListener {
        fun onFocusChanged(isFocus: Boolean)
    }

    /**
     * Blocks selection by consuming long clicks, turning off long-click and selectable text, and
     * installing callbacks that refuse to start action modes. The insertion callback exists only
     * from API 23, hence the version check. Any exception is printed and swallowed, so the view
     * keeps whatever settings were applied before it.
     */
    private fun disableSelection() {
        try {
            val edit = mTextInputEditText ?: return
            edit.setOnLongClickListener(LongClickBlocker)
            edit.isLongClickable = false
            edit.setTextIsSelectable(false)
            mTextInputEditText!!.customSelectionActionModeCallback = NoOpActionModeCallback()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTextInputEditText!!.customInsertionActionModeCallback = NoOpActionModeCallback()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private object LongClickBlocker : OnLongClickListener {
        /**
         * Returning true consumes the long click, so no selection starts from it.
         */
        override fun onLongClick(v: View?) = true
    }

    // No-op ActionMode callback to disable selection UI
    private class NoOpActionModeCallback : ActionMode.Callback {
        /**
         * Returning false from onCreateActionMode stops the action mode from starting, so no
         * selection or insertion toolbar appears.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: android.view.Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: android.view.Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: android.view.MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /**
     * Forwards to DFTextInputEditText.setConfig, whose filter modes are 10 (none), 11 (digits
     * only) and 12 (letters).
     */
    fun setEditTextConfig(keepTail: Int, max_length: Int, filterMode: Int) {
        mTextInputEditText?.setConfig(keepTail, max_length, filterMode)
    }
}
