/*
 * Hands a video's width and height to the given HXTextureView; @JvmStatic lets Java call resize on
 * the class directly.
 */
package app.video

import com.drabevel.common.play.player.HXTextureView

object TextureViewHelper {
    @JvmStatic
    fun resize(textureView: HXTextureView, videoWidth: Int, videoHeight: Int) {
        textureView.setVideoSize(videoWidth, videoHeight)
    }
}
