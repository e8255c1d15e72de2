package app.ellatia.player

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import com.drabevel.module_epg.page.ellatia.player.CusPlayerView

/**
 * Hands the player its surface once layout has run, and re-applies the video transform whenever
 * the texture view is resized.
 */
class PlayerSurfaceListener(private val player: CusPlayerView) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d("EllaTiaCusPlayerView", "onSurfaceTextureAvailable")
        // Surface setup waits for the next global layout so the view's width and height are known;
        // the listener is never removed, so each later layout repeats the setup.
        player.getTextureView()?.viewTreeObserver?.addOnGlobalLayoutListener(
            SurfaceLayoutListener(
                player,
                surface
            )
        )
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        player.applyVideoTransform(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false leaves releasing the SurfaceTexture to the caller instead of the view.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
