/*
 * Builds a six-slot verification code entry from an inflated layout. Typed characters arrive
 * through one EditText and are stored one per entry in codes, and the field is cleared at once.
 * Every change to codes goes through updateDigits, which redraws the labels, moves the highlight
 * and reports a full code. bindViews must run before setupListeners, because the listeners are
 * attached to the field that bindViews looks up.
 */
package com.drabevel.lib_ucenter.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.drabevel.lib_ucenter.R

class VerifyCodeView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    // 绑定xml
    private var digit1: TextView? = null
    private var digit2: TextView? = null
    private var digit3: TextView? = null
    private var digit4: TextView? = null
    private var digit5: TextView? = null
    private var digit6: TextView? = null
    private var inputField: EditText? = null
    private var indicator1: View? = null
    private var indicator2: View? = null
    private var indicator3: View? = null
    private var indicator4: View? = null
    private var indicator5: View? = null
    private var indicator6: View? = null
    private lateinit var inputMethodManager: InputMethodManager

    // 存储验证码的列表
    private val codes = mutableListOf<String>()

    // 输入监听器
    private var inputListener: VerifyCodeInputListener? = null

    // 初始化以及访问xml
    init {
        inputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Because this view is passed as the root, the layout's views are attached directly to
        // this RelativeLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_verify_code, this)
        bindViews(view)
        setupListeners()
    }

    // 更新验证码指示器
    private fun updateIndicators() {
        // Resets all six bars, then lights the one at index codes.size, which is the slot the next
        // character fills; for example, 3 stored lights indicator4, and 5 or 6 stored lights
        // indicator6.
        val defaultColor = Color.parseColor("#999999")
        val activeColor = Color.parseColor("#3F8EED")

        indicator1?.setBackgroundColor(defaultColor)
        indicator2?.setBackgroundColor(defaultColor)
        indicator3?.setBackgroundColor(defaultColor)
        indicator4?.setBackgroundColor(defaultColor)
        indicator5?.setBackgroundColor(defaultColor)
        indicator6?.setBackgroundColor(defaultColor)
        if (codes.size == 0) {
            indicator1?.setBackgroundColor(activeColor)
        }
        if (codes.size == 1) {
            indicator2?.setBackgroundColor(activeColor)
        }
        if (codes.size == 2) {
            indicator3?.setBackgroundColor(activeColor)
        }
        if (codes.size == 3) {
            indicator4?.setBackgroundColor(activeColor)
        }
        if (codes.size == 4) {
            indicator5?.setBackgroundColor(activeColor)
        }
        if (codes.size >= 5) {
            indicator6?.setBackgroundColor(activeColor)
        }
    }

    // 检查是否完成输入
    private fun notifyIfComplete() {
        // Runs on every updateDigits call, but input is dropped once six are stored, so reaching
        // six notifies only once.
        if (codes.size == 6) {
            inputListener?.onSuccess(getPhoneCode())
        }
    }

    // 更新字符显示
    private fun updateDigits() {
        // Slots past codes.size get an empty string, so a label is cleared after a delete; with 2
        // stored, labels 3 to 6 are blank.
        val code1 = if (codes.size >= 1) codes[0] else ""
        val code2 = if (codes.size >= 2) codes[1] else ""
        val code3 = if (codes.size >= 3) codes[2] else ""
        val code4 = if (codes.size >= 4) codes[3] else ""
        val code5 = if (codes.size >= 5) codes[4] else ""
        val code6 = if (codes.size >= 6) codes[5] else ""

        digit1?.text = code1
        digit2?.text = code2
        digit3?.text = code3
        digit4?.text = code4
        digit5?.text = code5
        digit6?.text = code6

        updateIndicators()
        notifyIfComplete()
    }

    // 设置监听器
    private fun setupListeners() {
        inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // setText("") fires this watcher again with empty text; this check stops that
                // second pass. Each character of a non-empty change is stored as its own entry.
                if (editable.isNotEmpty()) {
                    val text = editable.toString()
                    // Keeps the field empty, so each keystroke arrives on its own.
                    inputField?.setText("")
                    if (codes.size < 6) {
                        for (ch in text) {
                            // Pasting "12345678" into an empty view stores "123456" and drops the
                            // rest.
                            if (codes.size < 6) codes.add(ch.toString())
                        }
                        updateDigits()
                    }
                }
            }
        })

        // Only ACTION_DOWN is handled, so one press removes one entry and not two. Returning false
        // when nothing is stored leaves the key to the field.
        inputField?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                codes.removeAt(codes.size - 1)
                updateDigits()
                true
            } else {
                false
            }
        }
    }

    // 获取验证码
    fun getPhoneCode(): String {
        return codes.joinToString("")
    }

    // 设置监听器
    fun setOnInputListener(listener: VerifyCodeInputListener?) {
        this.inputListener = listener
    }

    // 设置验证码用
    fun setPhoneCode(phoneCode: String?) {
        // Goes through the same watcher as typing, so the characters are appended to what is
        // already stored, up to six: 2 stored plus "987654" keeps those 2 plus "9876".
        if (!phoneCode.isNullOrEmpty()) {
            inputField?.setText(phoneCode)
        }
    }

    // 定义监听
    interface VerifyCodeInputListener {
        fun onSuccess(phoneCode: String)
    }

    // 绑定id
    private fun bindViews(view: View) {
        // findViewById returns null for an id that is missing from the layout, and the ?. calls
        // then skip that view.
        digit1 = view.findViewById(R.id.tv_digit_1)
        digit2 = view.findViewById(R.id.tv_digit_2)
        digit3 = view.findViewById(R.id.tv_digit_3)
        digit4 = view.findViewById(R.id.tv_digit_4)
        digit5 = view.findViewById(R.id.tv_digit_5)
        digit6 = view.findViewById(R.id.tv_digit_6)
        inputField = view.findViewById(R.id.et_input)
        indicator1 = view.findViewById(R.id.view_1)
        indicator2 = view.findViewById(R.id.view_2)
        indicator3 = view.findViewById(R.id.view_3)
        indicator4 = view.findViewById(R.id.view_4)
        indicator5 = view.findViewById(R.id.view_5)
        indicator6 = view.findViewById(R.id.view_6)
    }
}
