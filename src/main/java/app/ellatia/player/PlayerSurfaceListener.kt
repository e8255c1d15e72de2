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
    private var layoutListener: SurfaceLayoutListener? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d("EllaTiaCusPlayerView", "onSurfaceTextureAvailable")
        // Surface setup waits for the next global layout so the view's width and height are known;
        // each later layout repeats it (a player made by reset gets the surface too) until the
        // surface is destroyed.
        layoutListener = SurfaceLayoutListener(
            player,
            surface
        ).also { player.getTextureView()?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        player.applyVideoTransform(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        layoutListener?.let { player.getTextureView()?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        // Returning false leaves releasing the SurfaceTexture to the caller instead of the view.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
