/*
 * Thin wrapper over Glide whose methods all do nothing for a null view. Loads are tied to the view
 * itself through Glide.with.
 */
package app.util2

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads pictures into image views through Glide: a URL with a placeholder shown while it loads
 * and when it fails, or a drawable resource.
 */
object ImageLoader {
    val instance: ImageLoader
        get() = this

    fun postLoadImage(url: String?, placeholder: Int, imageView: ImageView?) {
        imageView ?: return
        // The same drawable serves while loading and on error, so a failed or null URL leaves the
        // placeholder showing.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun loadResourceImage(resId: Int, imageView: ImageView?) {
        imageView ?: return
        Glide.with(imageView).load(resId).into(imageView)
    }

    /** Starts the load once the view is laid out, so a view in a recycled row gets its own picture. */
    fun loadImageDeferred(url: String?, placeholder: Int, imageView: ImageView?) {
        imageView ?: return
        // post runs the load later from the view's message queue.
        imageView.post { postLoadImage(url, placeholder, imageView) }
    }

    /** Shows a drawable resource (a placeholder or an icon) at once. */
    fun loadPlaceholder(resId: Int, imageView: ImageView?) {
        imageView?.setImageResource(resId)
    }

    /** Hears how a picture download into a file ended. */
    interface DownloadListener {
        fun onSuccess()

        fun onFail()
    }
}
