/*
 * Lets the user choose between Chinese, English and a default language, marking the stored choice
 * in the primary colour and asking for confirmation before any change. On confirm it saves the
 * choice under the "language" preference, reports a click event with the old and new values,
 * applies the locale and relaunches the app from the splash screen after two seconds. The
 * mCurrentLanguage field links the preference read in highlightCurrentLanguage to onClick and
 * reportLanguageEvent. The resumeTime field carries the start of each visit from onResume to the
 * browse report sent in onPause.
 */
package com.drabevel.phone.user.ui

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.drabevel.phone.R
import com.drabevel.phone.base.activity.BaseActivity
import com.drabevel.phone.locale.LocaleHelper
import com.drabevel.phone.main.DFSplashActivity
import com.drabevel.phone.report.EventReporter
import com.drabevel.phone.statistics.bean.BrowseEvent
import com.drabevel.phone.statistics.bean.LanguageClickEvent
import com.drabevel.phone.ui.widget.ConfirmDialog
import com.drabevel.phone.util.PreferencesUtil

class ChangeLanguageActivity : BaseActivity(), View.OnClickListener {

    private var mViewZH: View? = null
    private var mViewEN: View? = null
    private var mViewDefault: View? = null
    private var tvLanguageEn: TextView? = null
    private var tvLanguageZh: TextView? = null
    private var tvDefault: TextView? = null

    /**
     * Empty until highlightCurrentLanguage reads the preference, so before that no option matches
     * it and every tap opens the dialog; it is not updated after a confirmed change.
     */
    private var mCurrentLanguage = ""
    private var mBackView: ImageView? = null

    private var loadingBar: ProgressBar? = null

    /**
     * Epoch milliseconds taken at the most recent onResume, used as the start of the browse
     * interval.
     */
    private var resumeTime:Long = 0

    fun getLoadingBar(): ProgressBar? {
        return loadingBar
    }

    override fun getLayoutId(): Int{
        return R.layout.activity_change_language
    }

    override fun findViews() {
        mViewZH = findViewById(R.id.v_zh)
        mViewEN = findViewById(R.id.v_en)
        mViewDefault = findViewById(R.id.v_default)
        tvLanguageZh = findViewById(R.id.tv_language_zh) as TextView
        tvLanguageEn = findViewById(R.id.tv_language_en) as TextView
        tvDefault = findViewById(R.id.tv_default) as TextView
        mBackView = findViewById(R.id.back_change_language) as ImageView
        loadingBar = findViewById(R.id.language_loading_pb) as ProgressBar

    }

    /**
     * Any stored value other than the three known ones highlights Chinese, matching the "zh-cn"
     * fallback in reportLanguageEvent. Only one label is coloured, and no other label is reset.
     */
    override fun highlightCurrentLanguage() {
        mCurrentLanguage = PreferencesUtil.getString(this, "language")
        when (mCurrentLanguage) {
            "zh" -> tvLanguageZh?.setTextColor(resources.getColor(R.color.colorPrimary))
            "en" -> tvLanguageEn?.setTextColor(resources.getColor(R.color.colorPrimary))
            "default" -> tvDefault?.setTextColor(resources.getColor(R.color.colorPrimary))
            else -> tvLanguageZh?.setTextColor(resources.getColor(R.color.colorPrimary))
        }
    }

    override fun bindClickListeners() {
        mViewZH?.setOnClickListener(this)
        mViewEN?.setOnClickListener(this)
        mViewDefault?.setOnClickListener(this)
        mBackView?.setOnClickListener(this)
    }

    /**
     * Tapping the language that is already active does nothing. Tapping the back arrow closes the
     * screen without saving anything.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.v_zh -> {
                if (mCurrentLanguage != "zh") {
                    confirmLanguageChange("zh")
                }
            }
            R.id.v_en ->
                if (mCurrentLanguage != "en") {
                    confirmLanguageChange("en")
                }
            R.id.v_default -> {
                if (mCurrentLanguage != "default") {
                    confirmLanguageChange("default")
                }
            }
            R.id.back_change_language -> finish()
        }
    }

    override fun onPause() {
        super.onPause()
        reportBrowseDuration()
    }

    override fun onResume() {
        super.onResume()

        resumeTime = System.currentTimeMillis()

    }

    /**
     * The clock is read separately for closeTime and for each duration check, so these values can
     * differ by a few milliseconds.
     */
    private fun reportBrowseDuration() {
        val bean = BrowseEvent()
        bean.openTime = resumeTime
        bean.closeTime = System.currentTimeMillis()
        // Stays of less than a second are reported as one second
        if (((System.currentTimeMillis() - resumeTime) / 1000) < 1) {
            bean.duration = 1
        } else {
            // Integer division truncates, so a 2,900 ms stay reports 2 seconds and an 800 ms stay
            // gives 0, which the branch above raises to 1.
            bean.duration = ((System.currentTimeMillis() - resumeTime) / 1000).toInt()
        }
        bean.pageName = "language"
        val json = bean.toJson()
        EventReporter.getInstance().report(json, pageName)
    }

    /**
     * Cancelling only dismisses the dialog, so nothing is saved and no event is reported.
     */
    private fun confirmLanguageChange(language: String) {

        val dialog = ConfirmDialog(this,
                confirmBtnType = false,
                title = getString(R.string.change_language),
                message = getString(R.string.change_language_detail),
                negativeText = getString(R.string.cancel_change),
                positiveText = getString(R.string.sure))
        dialog.setListener(object : ConfirmDialog.Listener {
            override fun onCancel() {
                dialog.dismiss()
            }

            // The preference is written before the event is reported, but reportLanguageEvent
            // takes its "before" value from mCurrentLanguage, which still holds the old language.
            // The restart is scheduled before the dialog is dismissed, so the dialog closes at
            // once while the loading bar stays visible for the delay.
            override fun onConfirm() {
                getLoadingBar()?.setVisibility(View.VISIBLE)
                PreferencesUtil.putString(this@ChangeLanguageActivity, "language", language)
                reportLanguageEvent(language)
                LocaleHelper.applyLocale(this@ChangeLanguageActivity)
                restartApp()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    // Restarts from the splash screen after a short delay so the new language takes effect
    fun restartApp() {
        val handler = Handler()
        // After 2000 ms, the callback hides the bar, starts the splash screen with
        // FLAG_ACTIVITY_CLEAR_TOP and then ends the process with System.exit(0). The no-argument
        // Handler binds to the looper of the calling thread.
        handler.postDelayed(Runnable {
            if (getLoadingBar() != null && getLoadingBar()!!.getVisibility() == View.VISIBLE) {
                getLoadingBar()?.setVisibility(View.GONE)
            }
            val intent = Intent(this@ChangeLanguageActivity, DFSplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            System.exit(0)
        }, 2000L)
    }

    /**
     * For example, moving from "default" to "en" reports before "auto" and after "en". An
     * unrecognised previous value reports "zh-cn". If language is none of the three values, after
     * is never set, but onClick only passes those three.
     */
    private fun reportLanguageEvent(language: String) {
        val bean = LanguageClickEvent()
        val contentBean = LanguageClickEvent.ContentBean()
        val before = when (mCurrentLanguage) {
            "en" -> "en"
            "default" -> "auto"
            else -> "zh-cn"
        }
        contentBean.before = before

        when (language) {
            "en" -> contentBean.after = "en"
            "zh" -> contentBean.after = "zh-cn"
            "default" -> contentBean.after = "auto"
        }
        bean.content = contentBean
        bean.time = System.currentTimeMillis()
        bean.pageName = "language"
        val json = bean.toJson()
        EventReporter.getInstance().reportClick(json, pageName)
    }

    /**
     * These setters only replace the stored reference. A view set after bindClickListeners has run
     * gets no click listener unless bindClickListeners is called again.
     */
    fun setMViewZH(mViewZH: View?) {
        this.mViewZH = mViewZH
    }

    fun setMViewEN(mViewEN: View?) {
        this.mViewEN = mViewEN
    }

    fun setMViewDefault(mViewDefault: View?) {
        this.mViewDefault = mViewDefault
    }
}
