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
     * Every lifecycle callback from TeardownCallback is left empty, so this layout keeps no state
     * across pause, stop or destroy.
     */
    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onConfigChanged(newConfig: Int, needsHd: Boolean, needsSd: Boolean) {
    }
}
