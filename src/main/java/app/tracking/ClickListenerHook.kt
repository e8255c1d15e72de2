/*
 * Wraps a view's current click listener in a ClickTrackingListener by reflecting on View's
 * internal listener storage.
 */
package app.tracking

import android.annotation.SuppressLint
import android.view.View
import app.statistics.ClickTrackingListener

/**
 * @description OnClickListener拦截
 */
object ClickListenerHook {
    /**
     * hook click事件
     * @param view
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    fun hookClickListener(view: View) {
        // Reads the listener holder through the non-public getListenerInfo method. It then
        // replaces the mOnClickListener field with a wrapper that receives the old listener, which
        // may be null. Any reflection failure is printed and leaves the view's listener as it was.
        try {
            // 获取到mListenerInfo
            val listenerInfo = Class.forName("android.view.View")
                .getDeclaredMethod("getListenerInfo")
            if (!listenerInfo.isAccessible) // 除public，修改其访问权限
                listenerInfo.setAccessible(true)
            // 得到ListenerInfo对象
            val mListenerInfo = listenerInfo.invoke(view)

            // 获取到mOnClickListener
            val mClickListenerField =
                Class.forName("android.view.View\$ListenerInfo").getDeclaredField("mOnClickListener")
            if (!mClickListenerField.isAccessible) mClickListenerField.isAccessible = true

            val mClickListener = mClickListenerField[mListenerInfo] as View.OnClickListener?

            // 用自定义的ClickTrackingListener，替代原有的mOnClickListener
            val mTrackingListener: View.OnClickListener = ClickTrackingListener(mClickListener)

            // Calling this twice on one view wraps the tracking listener inside another one.
            mClickListenerField[mListenerInfo] = mTrackingListener
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
