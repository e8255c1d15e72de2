package app.ellatia.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.ViewTreeObserver
import com.drabevel.module_epg.page.ellatia.player.CusPlayerView

/**
 * Runs on every global layout pass, giving the player a Surface for the texture that is created
 * once and reused.
 */
class SurfaceLayoutListener(private val player: CusPlayerView, private val texture: SurfaceTexture) : ViewTreeObserver.OnGlobalLayoutListener {
    private var surface: Surface? = null

    override fun onGlobalLayout() {
        // Falls back to 0 x 0 when the texture view is gone.
        player.applyVideoTransform(
            player.getTextureView()?.width ?: 0,
            player.getTextureView()?.height ?: 0
        )
        player.getPlayer()?.setSurface(surface ?: Surface(texture).also { surface = it })
    }
}
