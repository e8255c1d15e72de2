package app.util2

import android.content.Context

/**
 * dp转px
 *
 * @param context
 * @param dpVal
 * @return
 */
fun dp2px(context: Context, dpVal: Float): Int {
    // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
    // 28px.
    return (dpVal * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 屏幕高度（像素）
 * @param context
 * @return
 */
fun getScreenHeight(context: Context):Int{
    return context.resources.displayMetrics.heightPixels
}

/**
 * 屏幕宽度（像素）
 * @param context
 * @return
 */
fun getScreenWidth(context: Context):Int{
    return context.resources.displayMetrics.widthPixels
}

/**
 * px转 dp
 * @param context
 * @param pxValue
 * @return
 */
fun px2dp(context: Context, pxValue: Float):Int  {
    val scale: Float = context.getResources().getDisplayMetrics().density
    // Same rounding: 28px at density 2.75 gives 10.18 + 0.5, truncated to 10dp.
    return (pxValue / scale + 0.5f).toInt()
}

/** The functions above under the object name most callers use. */
object ScreenUtils {
    @JvmStatic fun dp2px(context: Context, dpVal: Float): Int = app.util2.dp2px(context, dpVal)

    @JvmStatic fun getScreenHeight(context: Context): Int = app.util2.getScreenHeight(context)

    @JvmStatic fun getScreenWidth(context: Context): Int = app.util2.getScreenWidth(context)

    @JvmStatic fun px2dp(context: Context, pxValue: Float): Int = app.util2.px2dp(context, pxValue)

    @JvmStatic fun dp2px(context: Context, dpVal: Int): Int = dp2px(context, dpVal.toFloat())

    @JvmStatic fun px2dp(context: Context, pxValue: Int): Int = px2dp(context, pxValue.toFloat())
}
