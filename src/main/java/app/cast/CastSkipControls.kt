/*
 * Shows skip-previous and skip-next buttons for a Cast session and turns taps on them into local
 * broadcasts. The Cast framework calls onMediaStatusUpdated on each media status change. Each call
 * sets the icons, clears the backgrounds and installs the click listeners, so the buttons do
 * nothing until the first update. A tap sends an action-only Intent through LocalBroadcastManager,
 * so only receivers registered in this process for that action see it.
 */
package app.cast

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.drabevel.phone.R.drawable as CastIcons
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import app.util2.LogUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CastSkipControls(
    private val context: Context,
    private val prevButton: ImageView,
    private val nextButton: ImageView // 下一个按钮
) : UIController() {

    /**
     * Running this setup again on every update does no harm, because setOnClickListener keeps only
     * the latest listener.
     */
    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()

        // 上一曲、下一曲按钮的图标
        prevButton.setImageResource(CastIcons.skipPrevious)
        nextButton.setImageResource(CastIcons.skipNext)

        // 去掉按钮的背景
        prevButton.background = null
        nextButton.background = null

        prevButton.setOnClickListener { v: View -> onPreviousClick(v) }

        // 添加下一曲按钮的点击监听器
        nextButton.setOnClickListener { v: View -> onNextClick(v) }
    }

    private fun onPreviousClick(v: View) {
        LogUtils.logDebug(TAG, "onMediaStatusUpdated. previous")
        val roomIntent = Intent()
        roomIntent.action = "chrome_cast_play_previous"
        LocalBroadcastManager.getInstance(context).sendBroadcast(roomIntent)
    }

    private fun onNextClick(v: View) {
        LogUtils.logDebug(TAG, "onMediaStatusUpdated. next")
        val roomIntent = Intent()
        roomIntent.action = "chrome_cast_play_next"
        LocalBroadcastManager.getInstance(context).sendBroadcast(roomIntent)
    }

    companion object {
        private val TAG = CastSkipControls::class.java.simpleName
    }
}
