/*
 * Adjusts an activity window's status and navigation bars: fullscreen and immersive flags, light
 * or dark status bar icons, a bar colour with matching content padding, and the bar height.
 * setupTransparentStatusBar enters fullscreen and registers a visibility listener. Each later
 * change goes through handleVisibilityChange, which posts applyStatusBarForView to choose
 * fullscreen for landscape or the cleared state for portrait. Icon colour changes go through the
 * platform API first and then through reflection on vendor-specific window fields; a missing class
 * or field there ends in a false return or a printed stack trace. Most helpers cast the given
 * Context to Activity, so they need an activity context.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object StatusBarUtils {

    /**
     * Only a visibility value equal to exactly the hide-navigation flag removes the listener and
     * stops further callbacks. Any other value schedules a re-apply.
     */
    private fun handleVisibilityChange(v: View, context: Context, visibility: Int) {
        // 导航栏隐藏时移除监听，否则重新应用状态栏设置
        if (visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
            v.setOnSystemUiVisibilityChangeListener(null)
            return
        }
        // Posting defers the flag changes until the current visibility callback has returned,
        // instead of changing the flags from inside it.
        v.post {
            applyStatusBarForView(context, v)
        }
    }

    /**
     * Landscape goes fullscreen with the navigation bar hidden. Portrait removes those window
     * flags and visibility bits so the status bar shows again.
     */
    private fun applyStatusBarForView(context: Context, view: View) {
        // 根据横竖屏决定 statusbar 显示
        // 横屏，全屏显示，隐藏状态，导航也隐藏。
        if (isLandscape(context)) {
            // 实现真正的全屏显示
            val window = (context as Activity).window
            setFullscreen(window)
            hideNavigationBar(view)
        } else {
            // 竖屏，透明状态
            applyTransparentStatusBar(context, view)
        }
    }

    fun setupTransparentStatusBar(context: Context, view: View) {
        val window = (context as Activity).window
        setFullscreen(window)
        hideNavigationBar(view)
        // The listener captures both the view and the context, so later changes are re-applied
        // against the same activity.
        view.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            handleVisibilityChange(view, context, visibility)
        }
    }

    /**
     * Writing the attributes back is what makes the window apply the changed flag.
     * FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen decorations, and
     * clearTranslucentFlags removes both flags again.
     */
    fun setFullscreen(window: Window) {
        val attrs = window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    fun hideNavigationBar(view: View?) {
        // Assigns the whole visibility value rather than OR-ing into it, so any bit set earlier on
        // this view, such as the light status bar bit, is dropped. Sticky immersive mode lets a
        // swipe show the bars briefly before they hide again.
        view?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or  //hide statusBar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide navigationBar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun setLightStatusBarIcons(window: Window, isLightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up, the mask limits the change to the light-status bit, so other
            // appearance bits stay as they were. Passing 0 as the value clears that bit.
            val flag = if (isLightMode) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0
            val windowInsetsController = window.insetsController
            windowInsetsController?.setSystemBarsAppearance(flag,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            val view = window.decorView
            // Older releases toggle one bit in the decor view's visibility value and keep every
            // other bit.
            var flag = view.systemUiVisibility
            flag = if (isLightMode) {
                flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            view.systemUiVisibility = flag
        }

        // MIUI & flyme
        setMiuiDarkMode(window, isLightMode)
        setFlymeDarkMode(window, isLightMode)
    }

    fun clearLightStatusBarIcons(view: View?) {
        view ?: return
        // Clears only the sticky immersive, fullscreen and hide-navigation bits, keeping the light
        // status bar bit and any others. A null view is ignored.
        view.systemUiVisibility = view.systemUiVisibility and (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv() and
                        View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
                )
    }

    fun setMiuiDarkMode(window: Window?, enabled: Boolean): Boolean {
        window ?: return false
        val clazz: Class<*> = window.javaClass
        return try {
            // The class and its static flag field are looked up by name, so on a device that lacks
            // them this throws and the method returns false.
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkMode = field.getInt(layoutParams)
            // setExtraFlags takes a value and a mask. Passing the flag as both sets it, while 0
            // with the flag as the mask clears just that bit.
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (enabled) {
                extraFlagField.invoke(window, darkMode, darkMode)
            } else {
                extraFlagField.invoke(window, 0, darkMode)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlymeDarkMode(window: Window?, dark: Boolean): Boolean {
        window ?: return false
        return try {
            val lp = window.attributes
            // Reads the static bit from one hidden field and toggles it in the hidden flags field
            // of the current window attributes. setAccessible is needed because both fields are
            // declared but not public.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (dark) value or bit else value and bit.inv()
            meizuFlags.setInt(lp, value)
            // Writing the attributes back applies the changed flags. Success returns true, and any
            // reflection failure returns false.
            window.attributes = lp
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sets light status bar for light color statusbar backgrounds
     *
     * @param activity   activity
     * @param lightIcons statusbar icon color
     */
    fun setLightStatusBar(activity: Activity?, lightIcons: Boolean) {
        activity ?: return
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Replaces the whole decor visibility value. Layout-stable and layout-fullscreen let
        // content draw under the status bar, and the light bit is added only when lightIcons is
        // true.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or (if (lightIcons) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the bar itself, so the
        // transparent statusBarColor on the next line takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // At most one vendor helper runs. The manufacturer check wins, and the smart-bar probe is
        // tried only when that check fails.
        if (isXiaomi) {
            setMiuiStatusBarDarkMode(window, lightIcons)
        } else if (hasSmartBar()) {
            setMeizuDarkIcon(window, lightIcons)
        }
    }

    /**
     * Sets status bar color and pads the content view by the system bar insets
     *
     * @param activity   activity
     * @param color  状态栏颜色资源
     * @param withBackground  设置为false， 则需要自己实现 statusBar 颜色
     */
    fun setStatusBarStyle(activity: Activity, color: Int, withBackground:Boolean = true) {
        val window = activity.window
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // From API 30 the content view is padded by an insets listener. Below that, the first
        // child of the content frame is marked fitsSystemWindows instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (withBackground) {
                window.statusBarColor = activity.resources.getColor(color)
            }
            // The listener runs on each insets dispatch, so the padding follows changes in bar
            // size, such as after rotation.
            ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
                applyInsetsPadding(withBackground, activity, color, v, insets)
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (withBackground) {
                window.statusBarColor = activity.resources.getColor(color)
            }
            // The content frame has no child before a layout is set, and in that case nothing is
            // marked.
            val mContentView = content.getChildAt(0)
            if (mContentView != null) {
                //预留出系统 View 的空间.
                ViewCompat.setFitsSystemWindows(mContentView, true)
            }
        }
    }

    /**
     * @param context context to get status bar height
     * @return screen status bar height in pixels
     */
    fun getStatusBarHeight(context: Context): Int {
        val result = 0
        // Looks up the platform's status_bar_height dimension and reuses the same variable for its
        // pixel size. Any size of 1 or less is reported as 0.
        var resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        resourceId = context.resources.getDimensionPixelSize(resourceId)
        if (resourceId > 1) {
            return resourceId
        }
        return result
    }

    /**
     * True only when Build.MANUFACTURER matches the literal exactly, case included.
     */
    val isXiaomi: Boolean
        get() = "Xiaomi" == Build.MANUFACTURER

    fun setMiuiStatusBarDarkMode(window: Window, darkmode: Boolean) {
        val clazz: Class<*> = window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            // A single call both sets and clears: the value is either the flag or 0, and the mask
            // is always the flag. Failures print a stack trace, and nothing is returned.
            extraFlagField.invoke(window, if (darkmode) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hasSmartBar(): Boolean {
        return try {
            // getMethod throws rather than returning null, so the result is true exactly when
            // Build exposes a public hasSmartBar method.
            val method = Build::class.java.getMethod("hasSmartBar")
            method != null
        } catch (e: NoSuchMethodException) {
            false
        }
    }

    fun applyTransparentStatusBar(context: Context, view: View?) {
        // 透明状态栏
        val activity = context as Activity
        val window = activity.window
        // Undoes the fullscreen window flags, then clears the immersive visibility bits on the
        // given view.
        clearTranslucentFlags(window)
        clearLightStatusBarIcons(view)
    }

    fun isLandscape(context: Context): Boolean {
        // Reads the current configuration, so the answer changes after a rotation once the
        // configuration has been updated.
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    //修改 * Flyme * 状态栏白底黑字字体
    fun setMeizuDarkIcon(window: Window, value: Boolean) {
        val winParams = window.attributes
        try {
            val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            var bit = darkFlag.getInt(null)
            var value1 = meizuFlags.getInt(winParams)
            value1 = if (value) { //判断是否需要修改状态栏字体颜色
                value1 or bit
            } else {
                value1 and bit.inv()
            }
            meizuFlags.setInt(winParams, value1)
            window.attributes = winParams
            // Accessibility is turned back off only after a successful write. The lookups and bit
            // toggle match the boolean-returning variant above, but failures are printed instead
            // of returned.
            darkFlag.isAccessible = false
            meizuFlags.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearTranslucentFlags(window: Window) {
        val attrs = window.attributes
        // Reverses setFullscreen by clearing FLAG_FULLSCREEN in the attributes and then removing
        // FLAG_LAYOUT_NO_LIMITS.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = attrs
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    private fun applyInsetsPadding(hasBackground : Boolean , activity: Activity, color: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Top padding takes the system bars' top inset, bottom padding takes the navigation bar's
        // bottom inset, and left and right are kept. Insets of 72 and 126 px give padding (left,
        // 72, right, 126).
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        if (hasBackground) {
            // color is used as a drawable resource id here and is loaded through getDrawable each
            // time insets arrive.
            v.background = activity.getDrawable(color)
        }
        v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, v.paddingBottom)
        val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBarHeight)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
