/*
 * Base screen for login flows that shows its layout as a bottom-aligned panel and animates it in
 * and out. onCreate injects the ARouter "param" Bundle, reads login_reason from it and pushes the
 * activity onto ActivityStack. setContentView wraps the layout and starts the enter animation.
 * finish works in two passes: the first removes the activity from ActivityStack and plays the exit
 * animation, and the end of that animation calls finish again to close. On Android 8.0 and 8.1,
 * window transitions replace the view animations, and oreoTheme with a header image is used.
 */
package com.drabevel.lib_ucenter.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.res4.AnimIds
import app.res4.ColorIds
import app.resources.DrawableResIds
import app.resources.StyleResIds
import app.state.BaseActivity
import app.upgrade.ActivityStack
import app.util2.LogUtils
import app.util2.getScreenHeight
import app.util2.StatusBarUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevel.lib_ucenter.view.HXTextInputEditText

abstract class BaseLoginActivity : BaseActivity() {
    /**
     * The inflated layout that the view animations run on; it stays null until setContentView is
     * called.
     */
    private var contentView : View? = null
    /**
     * Set on the first finish call; it tells the next finish call to close the activity instead of
     * starting the exit step.
     */
    private var animPlayed: Boolean = false
    /**
     * Stops finish from re-entering while an exit is under way; the exit path clears it just
     * before calling finish again.
     */
    private var finishInProgress: Boolean = false

    @Autowired(name = "param")
    @JvmField
    var params: Bundle? = null

    /**
     * Starts as "other" and is replaced only by a non-empty login_reason from params.
     */
    private var loginReason: String = "other"

    override fun hideKeyboard(token: IBinder?) {
        token?.let {
            val inputMethodManager: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Compares the touch point with the view's window location, and only for EditText,
     * HXTextInputEditText or WebView; any other view or null gives false. The comparisons are
     * strict, so edges count as outside. Example: a view at left 0, top 100, 200x50 has bottom
     * 150, so a touch at (100, 120) gives false and one at (100, 160) gives true.
     */
    override fun isTouchOutsideInput(v: View?, e: MotionEvent): Boolean {
        if (v != null && (v is HXTextInputEditText
            || v is EditText
            || v is WebView)) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left: Int = leftTop[0]
            val top: Int = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return !(e.x > left && e.x < right && e.y > top && e.y < bottom)
        }
        return false
    }


    /**
     * On Oreo it clears the flag and calls finish directly. Elsewhere it plays exitAnim on
     * contentView and calls finish from onAnimationEnd. Clearing finishInProgress first is needed,
     * or the guard in finish would return at once.
     */
    fun finishWithAnimation() {
        if (isOreoDevice()) {
            finishInProgress = false
            finish()
        } else {
            val transAnimationOut: Animation = AnimationUtils.loadAnimation(this, AnimIds.exitAnim)
            contentView?.startAnimation(transAnimationOut)
            transAnimationOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    finishInProgress = false
                    finish()
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }



    /**
     * Elsewhere the enter animation is a view animation on contentView, so contentView must
     * already be inflated, which setContentView ensures by calling this last.
     */
    fun playEnterAnimation() {
        if (isOreoDevice()) {
            overridePendingTransition(AnimIds.enterAnim, 0)
        } else {
            val transAnimationIn: Animation = AnimationUtils.loadAnimation(this, AnimIds.enterAnim)
            contentView?.startAnimation(transAnimationIn)
        }
    }

    fun getLoginReason(): String {
        return loginReason
    }

    /**
     * True only for API levels 26 and 27.
     */
    fun isOreoDevice(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
    }

    /**
     * The first call (animPlayed false) sets animPlayed and hands off to finishWithAnimation,
     * which calls back here. The second call runs super.finish and sets the window transition:
     * exitAnim on Oreo, where no view animation ran, and none elsewhere, where the view has
     * already animated out.
     */
    override fun finish() {
        if (finishInProgress) return
        finishInProgress = true
        if (!animPlayed) {
            ActivityStack.remove(this)
            animPlayed = true
            finishWithAnimation()
        } else {
            super.finish()
            if(isOreoDevice()) {
                overridePendingTransition(0, AnimIds.exitAnim)
            }else {
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, true)
        StatusBarUtils.setStatusBarStyle(this, ColorIds.statusBarColor, false)
        // Must come before params is read, since inject is what fills params from the intent.
        ARouter.getInstance().inject(this)
        params?.getString("login_reason")?.let {
            if (it.isNotEmpty()) {
                loginReason = it
            }
        }
        LogUtils.logDebug(TAG, "login reason : $loginReason")
        ActivityStack.push(this)
    }

    /**
     * Inflating against a FrameLayout with attachToRoot false gives the layout
     * FrameLayout.LayoutParams, which the cast, height and gravity below rely on. The frame itself
     * is never shown.
     */
    override fun setContentView(layoutResID: Int) {
        val frameLayout = FrameLayout(this)
        contentView = LayoutInflater.from(this).inflate(layoutResID,frameLayout,false)
        contentView?.setBackgroundResource(DrawableResIds.contentBackground)
        val layoutParams = contentView?.layoutParams as FrameLayout.LayoutParams?
        //设置高度
        val screenHeight = getScreenHeight(this)
        // Height is 90% of the screen height, truncated; for example, a 2000 px screen gives 1800.
        layoutParams?.height = (screenHeight * 0.9F).toInt()
        layoutParams?.gravity = Gravity.BOTTOM
        super.setContentView(contentView)
        playEnterAnimation()
    }

    /**
     * On Oreo the requested theme is ignored in favour of oreoTheme, and a full-width header image
     * is inserted at index 0 of the decor view, behind its other children. Elsewhere the decor
     * gets windowBackground only when ActivityStack is empty, and transparent otherwise.
     */
    override fun setTheme(resid: Int) {
        if (isOreoDevice()) {
            super.setTheme(StyleResIds.oreoTheme)
            val imageView = ImageView(this)
            imageView.setImageResource(DrawableResIds.headerBackground)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            if (window.decorView is FrameLayout) {
                (window.decorView as FrameLayout).addView(imageView, 0)
            }
        } else {
            super.setTheme(resid)
            if (ActivityStack.size() == 0) {
                window.decorView.setBackgroundResource(ColorIds.windowBackground)
            } else {
                window.decorView.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    companion object {
        private const val TAG = "BaseLoginActivity"
    }

}
