/*
 * Handles the buttons of the player error view for an HXVODView, acting through the view's model.
 * onClose() shows the loading bar, resets collectSuccess and then reloads the content. onSwitch()
 * opens sign-up, and onAction() branches on the error response's code.
 */
package com.drabevel.module_detail.media

import app.report.ErrorReporter
import com.drabevel.phone.R.string as R_string
import android.os.Bundle
import android.view.View
import app.intent.NavigationRouter
import app.statistics.ClickTracker
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXPlayerErrorView

class VodErrorClickListener(
    private val view: HXVODView,
    private val response: ErrorResponse
) : HXPlayerErrorView.PlayerErrorClickListener {
    override fun onClose() {
        val language = view.state.languageCode.value
        // Without a language code, closing the error does nothing at all.
        if (language.isNullOrEmpty()) {
            return
        }
        var binding = view.binding as app.databinding.VodPlayerBinding?
        if (binding != null) {
            binding.loadingBar?.visibility =View.VISIBLE
        }
        view.state.collectSuccess.value = false
        val progress = view.state.progress.value
        // With a known progress value, it reports and reloads both the detail data and the
        // recommendations for the language; otherwise it reloads only the episode.
        if (progress != null) {

            ErrorReporter.report()
            // The language value was checked for null or empty above, so the !! holds here.
            view.state.detailDataModel.loadDetailData(view.state.languageCode.value!!)
            view.state.forYouModel.fetchRecommend(view.state.languageCode.value!!)
        } else {
            // Re-post the current episode to trigger a reload
            view.state.episodeCode.value = view.state.episodeCode.value
        }
    }

    override fun onSwitch() {
        NavigationRouter.openLoginOrSignUp(
            "watchingBehavior",
            isJumpSignUp = true,
            context = view.context
        )
        ClickTracker.trackClick(
            view.context.resources.getString(R_string.watchLabel), "play"
        )
    }

    override fun onAction() {
        // Codes other than the two handled below leave source empty and do nothing.
        var source = ""
        when (response.code) {
            // The login source is "freeWatch" inside the preview range and "watchingBehavior"
            // outside it.
            101402 -> {
                source = if (view.isInPreviewRange()) {
                    "freeWatch"
                } else {
                    "watchingBehavior"
                }
                NavigationRouter.openLoginOrSignUp(source, isJumpLogin = true, context = view.context)
                ClickTracker.trackClick(
                    view.context.resources.getString(R_string.watchLabel),
                    "play"
                )
            }

            // Opens the VIP page with source "freeWatch" inside the preview range and "watchLimit"
            // outside it.
            101403 -> {
                source = if (view.isInPreviewRange()) {
                    "freeWatch"
                } else {
                    "watchLimit"
                }
                val bundle = Bundle().also {
                    it.putString("source", source)
                }
                NavigationRouter.navigateToPath("/me/VIPActivity", bundle)
                ClickTracker.trackClick(
                    view.context.resources.getString(R_string.vipLabel),
                    "play"
                )
            }
        }
    }

}
