package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import callbacks.TeardownCallback

/**
 * 浮窗布局，所有回调均为空实现。
 */
class OverlayLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), TeardownCallback {
    /**
     * Every callback from TeardownCallback is left empty, so this layout keeps no state
     * across hide, show or destroy.
     */
    override fun onHide() {
    }

    override fun onReset() {
    }

    override fun onPull() {
    }

    override fun onShow() {
    }

    override fun onDestroy() {
    }

    override fun onConfigChanged(newConfig: Int, needsHd: Boolean, needsSd: Boolean) {
    }
}
