package app.detail.page

import com.drabevel.module_detail.media.HXVODView

/** The binding adapter that DetailActivityBinding calls for the player view. */
object VodBindingAdapter {
    @JvmStatic
    fun bindVodView(view: HXVODView, controllerEnabled: Boolean) {
        view.setControllerEnabled(controllerEnabled)
    }
}
