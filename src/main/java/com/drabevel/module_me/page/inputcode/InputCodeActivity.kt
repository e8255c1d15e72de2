/*
 * Screen where the user types a code and submits it through FeedbackViewModel, plus a button that
 * copies a fixed string to the clipboard. onCreate sets the layout, looks up the views, attaches
 * observers and listeners, then sets the submit button's starting state. The view fields are
 * nullable, but later methods dereference them with !!, so findViews must run before any of them.
 * Submitting shows the progress bar and passes the text to submitInviteCode. The campaign and
 * confirmError observers each hide the bar again and show a toast.
 */
package com.drabevel.module_me.page.inputcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.res.ResBinding
import app.res.ResColor
import app.res.ResId
import app.res.ResLayout
import app.res.ResString
import app.sharedres.SharedColor
import app.state.BaseActivity
import app.state.BindingConfig
import app.tracking.AdConfigProvider
import app.util2.LogUtils
import app.util2.StatusBarUtils
import app.util2.ToastHelper
import feedback.FeedbackViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.widget.HXRoundTextView

@Route(path = "/me/InputCodeActivity")
class InputCodeActivity : BaseActivity(), View.OnClickListener {


    private var titleView: TextView? = null

    private var inputEditText: EditText? = null

    private var progressBar: ProgressBar? = null

    private var backLayout: LinearLayout? = null

    private var submitButton: HXRoundTextView? = null

    private var copyButton: TextView? = null

    /**
     * Assigned in initViews and read by getBindingConfig and observeViewModel; being lateinit,
     * reading it before initViews runs throws.
     */
    private lateinit var mState: FeedbackViewModel

    companion object {
        private val TAG = InputCodeActivity::class.java.simpleName
    }

    override fun getBindingConfig(): BindingConfig {

        return BindingConfig(
            ResLayout.activity_me_input_code,
            ResBinding.variableId,
            mState
        )
    }

    override fun initViews() {
        mState = createViewModel(FeedbackViewModel::class.java)
    }

    private fun observeViewModel(){
        // The received data is ignored. Any emission hides the bar, shows the invalid-code toast
        // and clears the field. Clearing fires the TextWatcher, which disables the submit button
        // again.
        mState.campaign.observe(this) { data ->
            progressBar!!.visibility = View.GONE
            showInvalidCodeToast()
            inputEditText!!.setText("")
        }


        mState.confirmError.observe(this) { error ->

            progressBar!!.visibility = View.GONE

            LogUtils.logError(TAG, "confirmActivityCode. failed errorCode : ${error.code}")

            // Four known codes get their own message; any other code, such as 500, falls through
            // to err_default.
            val message = when (error.code) {
                118030 -> resources.getString(ResString.err_118030)
                118031 -> resources.getString(ResString.err_118031)
                118032 -> resources.getString(ResString.err_118032)
                118033 -> resources.getString(ResString.err_118033)
                else -> resources.getString(ResString.err_default)
            }

            ToastHelper.showShortToast(message)
        }
    }

    private fun setupListeners() {

        inputEditText!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && updateSubmitButton()) {
                submitCode()
                true
            } else {
                false
            }
        }

        inputEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Re-evaluates the button on every edit, so its colour and enabled state follow the
            // field's content.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun findViews() {

        titleView = findViewById(ResId.tv_page_title)
        inputEditText = findViewById(ResId.tv_content)
        backLayout = findViewById<LinearLayout>(ResId.ll_back)
        submitButton = findViewById<HXRoundTextView>(ResId.tv_submit)
        progressBar = findViewById(ResId.progressBar)
        copyButton = findViewById<TextView>(ResId.tv_copy)

        titleView!!.text = resources.getString(ResString.title_text)
        inputEditText!!.hint = resources.getString(ResString.hint_text)
    }


    private fun setClickListeners() {
        backLayout!!.setOnClickListener(this)
        submitButton!!.setOnClickListener(this)
        copyButton!!.setOnClickListener(this)
    }

    /**
     * Enables the button and uses hx_base6 when the field holds any character; otherwise it
     * disables the button and uses hx_base12. The return value tells the editor-action listener
     * whether a submit may proceed. A single space counts as non-empty here.
     */
    fun updateSubmitButton(): Boolean {
        return if (!TextUtils.isEmpty(inputEditText!!.text.toString())) {
            submitButton?.setDrawColor(resources.getColor(SharedColor.hx_base6))
            submitButton?.isEnabled = true
            true
        } else {
            submitButton?.setDrawColor(resources.getColor(SharedColor.hx_base12))
            submitButton?.isEnabled = false
            false
        }
    }

    fun submitCode() {
        mState.submitInviteCode(inputEditText!!.text.toString())
    }

    fun showInvalidCodeToast() {
        ToastHelper.showShortToast(resources.getString(ResString.invalid_code_text))
    }

    override fun onClick(v: View) {
        when (v.id) {
            ResId.ll_back -> finish()
            ResId.tv_submit -> {
                // The bar is shown before the request so it covers the wait; one of the two
                // observers hides it.
                progressBar!!.visibility = View.VISIBLE
                submitCode()
            }

            ResId.tv_copy -> {
                // Places the copy_label_text string on the clipboard under the clip label "Label",
                // then confirms with a toast.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("Label", resources.getString(ResString.copy_label_text))
                clipboard.setPrimaryClip(clip)
                ToastHelper.showShortToast(resources.getString(ResString.copy_success_text))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ResLayout.activity_me_input_code)
        StatusBarUtils.setStatusBarStyle(this, ResColor.statusBarColor)

        findViews()

        observeViewModel()

        setupListeners()
        setClickListeners()
        // The TextWatcher reacts only to changes, so the starting state is set explicitly here
        // after the listeners are attached.
        updateSubmitButton()
    }

    override fun onResume() {
        super.onResume()
        // Registers the page name again on every resume, not only on first creation.
        AdConfigProvider.addPage("inviteCode")
    }
}
