/*
 * Lets the user pick Chinese, English or follow-system as the app language, stored under the
 * "language" preference. onCreate binds the rows, wires the clicks and highlights the saved
 * choice, which it also keeps in mCurrentLanguage. A click on a different row opens a
 * ConfirmDialog whose text depends on the target. Confirming hands off to LanguageConfirmListener,
 * which saves the choice and calls notifyLanguageChanged while mCurrentLanguage still holds the
 * old value. It then calls restartWithDelay to relaunch the main activity.
 */
package com.drabevel.module_me.page.setting.language

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.tracking.AdConfigProvider
import app.entry.AppEntry
import app.intent.NavigationRouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.statistics.AdEventSender
import app.util2.ActivityStackManager
import app.util2.PrefStore
import detail.DetailViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.phone.statistics.bean.LanguageClickEvent
import com.drabevel.module_me.BR
import com.drabevel.module_me.R
import app.binding2.SettingItemBinding as ActivityChangeLanguageBindingImpl
import ui.dialog.ConfirmDialog

@Route(path = "/me/ChangeLanguageActivity")
class ChangeLanguageActivity : BaseActivity(), View.OnClickListener {

    var mViewZH: View? = null
    var mViewEN: View? = null
    var mViewDefault: View? = null
    private var mTextZH: TextView? = null
    private var mTextEN: TextView? = null
    private var mTextDefault: TextView? = null
    private var mImageBack: ImageView? = null
    private var mProgressBar: ProgressBar? = null

    /**
     * Assigned in initViews and read by getBindingConfig, so initViews has to run first; reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mState: DetailViewModel
    /**
     * Holds the code loaded in highlightCurrentLanguage. onClick compares against it so the active
     * language is not picked again, and notifyLanguageChanged reports it as the "before" value.
     */
    private var mCurrentLanguage: String? = ""
    private lateinit var mBinding: ActivityChangeLanguageBindingImpl

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_change_language, BR.viewModel, mState)
    }

    override fun initViews() {
        mState = createViewModel(DetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = binding as ActivityChangeLanguageBindingImpl
        // Views must be looked up before listeners are attached and colours set, because both
        // later steps skip null fields through safe calls.
        bindViews()
        setClickListeners()
        highlightCurrentLanguage()
    }

    fun bindViews() {
        mViewZH = findViewById(R.id.change_language_view_zh)
        mViewEN = findViewById(R.id.change_language_view_en)
        mViewDefault = findViewById(R.id.change_language_view_default)
        mTextZH = findViewById<View>(R.id.change_language_zh) as TextView
        mTextEN = findViewById<View>(R.id.change_language_en) as TextView
        mTextDefault = findViewById<View>(R.id.change_language_default) as TextView
        mImageBack = findViewById<View>(R.id.backButton) as ImageView
        mProgressBar = findViewById<View>(R.id.mine_account_progress) as ProgressBar
    }

    fun getProgressBar(): ProgressBar? = mProgressBar

    /**
     * Any value other than "default", "zh" or "en", including a missing preference, highlights the
     * Chinese row, matching the "zh_CN" fallback in notifyLanguageChanged. Only one row's colour
     * is changed; the others keep the layout's colour.
     */
    fun highlightCurrentLanguage() {
        val lang = PrefStore.getString("language")
        mCurrentLanguage = lang
        when (lang) {
            "default" -> mTextDefault?.setTextColor(resources.getColor(R.color.color_text_main))
            "zh" -> mTextZH?.setTextColor(resources.getColor(R.color.color_text_main))
            "en" -> mTextEN?.setTextColor(resources.getColor(R.color.color_text_main))
            else -> mTextZH?.setTextColor(resources.getColor(R.color.color_text_main))
        }
    }

    fun setClickListeners() {
        mViewZH?.setOnClickListener(this)
        mViewEN?.setOnClickListener(this)
        mViewDefault?.setOnClickListener(this)
        mImageBack?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Kotlin's equals on a nullable String returns false for a null receiver, so when no
            // language was stored every row, the Chinese one included, still opens the dialog.
            R.id.change_language_view_zh -> if (!mCurrentLanguage.equals("zh")) showLanguageDialog("zh")
            R.id.change_language_view_en -> if (!mCurrentLanguage.equals("en")) showLanguageDialog("en")
            R.id.change_language_view_default -> if (!mCurrentLanguage.equals("default")) showLanguageDialog("default")
            R.id.backButton -> finish()
        }
    }

    fun showLanguageDialog(language: String) {
        val dialog = when (language) {
            "zh" -> ConfirmDialog(this, false,
                    getString(R.string.dialog_change_language_zh_title),
                    getString(R.string.dialog_change_language_zh_message),
                    getString(R.string.btn_restart),
                    getString(R.string.btn_cancel))
            "en" -> ConfirmDialog(this, false,
                    getString(R.string.dialog_change_language_en_title),
                    getString(R.string.dialog_change_language_en_message),
                    getString(R.string.btn_restart_en),
                    getString(R.string.btn_cancel_en))
            else -> {
                // 跟随系统：根据当前系统语言显示对应的中/英文提示
                val sysLocale = PrefStore.getString("default_language")
                // The exact rule is that "en" in "default_language" gives the English strings, and
                // any other value, null included, gives the Chinese ones.
                if (sysLocale.equals("en")) {
                    ConfirmDialog(this, false,
                            getString(R.string.dialog_change_language_en_title),
                            getString(R.string.dialog_change_language_en_message),
                            getString(R.string.btn_restart_en),
                            getString(R.string.btn_cancel_en))
                } else {
                    ConfirmDialog(this, false,
                            getString(R.string.dialog_change_language_zh_title),
                            getString(R.string.dialog_change_language_zh_message),
                            getString(R.string.btn_restart),
                            getString(R.string.btn_cancel))
                }
            }
        }
        // The listener gets the target code rather than the dialog's display language. Picking
        // "default" therefore saves "default" even though the dialog reads in English or Chinese.
        dialog.setListener(LanguageConfirmListener(dialog, this, language))
        dialog.show()
    }

    /**
     * Sets "restart_by_language" before scheduling anything. After 2000 ms it hides the progress
     * bar, starts the main activity with FLAG_ACTIVITY_CLEAR_TOP through NavigationRouter, then
     * calls exitApp. The no-argument Handler binds to the calling thread's Looper and throws if
     * that thread has none.
     */
    fun restartWithDelay() {
        PrefStore.putBoolean("restart_by_language", true)
        // 延迟重启
        Handler().postDelayed({
            if (mProgressBar?.visibility == View.VISIBLE) {
                mProgressBar?.visibility = View.GONE
            }
            val launchIntent = Intent(this, AppEntry.getMainActivityClass())
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            NavigationRouter.startActivityIfAllowed(this, launchIntent)
            ActivityStackManager.exitApp()
        }, 2000)
    }

    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("language")
    }

    /**
     * Builds a "languageEvent" with before and after labels and sends it as JSON. For example,
     * switching from "default" to "en" gives before "system" and after "en". An unknown before
     * value falls back to "zh_CN", while the after branch has no else, so an unrecognised target
     * leaves after unset.
     */
    fun notifyLanguageChanged(language: String) {
        val beanData = LanguageClickEvent()
        beanData.eventName = "languageEvent"
        val content = LanguageClickEvent.ContentBean()

        when (mCurrentLanguage) {
            "zh" -> content.before = "zh_CN"
            "en" -> content.before = "en"
            "default" -> content.before = "system"
            else -> content.before = "zh_CN"
        }

        when (language) {
            "zh" -> content.after = "zh_CN"
            "en" -> content.after = "en"
            "default" -> content.after = "system"
        }

        beanData.content = content
        beanData.pageName = "language"
        val beanStr = beanData.toJson()
        AdEventSender.send(beanStr)
    }
}
