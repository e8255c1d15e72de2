/*
 * Handles the three buttons of HXPlayerErrorView for one HXLiveView, using the ErrorResponse it
 * was built with. It reaches the view model and binding through HXLiveView's static helpers.
 * onClose retries or re-emits state. onSwitch and onAction open the login or VIP page and record a
 * click.
 */
package com.drabevel.module_live.media

import android.os.Bundle
import android.view.View
import com.drabevel.common.network.ErrorResponse
import com.drabevel.common.widget.HXPlayerErrorView
import app.report.ErrorReporter
import app.intent.NavigationRouter
import app.intent.RootTemplateMapper
import app.res3.StyleRes
import app.statistics.ClickTracker

class HXLiveViewErrorListener(
	private val view: HXLiveView,
	private val response: ErrorResponse
) :
	HXPlayerErrorView.PlayerErrorClickListener {
	override fun onClose() {
		// Nothing happens when the view model, the message or its value is null, or when the
		// message is empty.
		if (HXLiveView.getViewModel(view)?.message?.value?.isNotEmpty() == true) {
			HXLiveView.getPlayerBinding(view)?.progressBar?.visibility = View.VISIBLE
			HXLiveView.getViewModel(view)?.loading?.value = false
			// let returns Unit, so the elvis branch runs only when errorData (or the view model or
			// liveModel) is null. When errorData is set, the error is reported and the categories
			// are reloaded with the key for the alias "live".
			HXLiveView.getViewModel(view)?.liveModel?.errorData?.value?.let {
				ErrorReporter.report()
				HXLiveView.getViewModel(view)?.liveModel?.loadCategories(
					RootTemplateMapper.getKeyForAlias("live")
				)
				return@let
			} ?: if (HXLiveView.getViewModel(view)?.shouldRetry?.value == true) {
				HXLiveView.getViewModel(view)?.title?.let { liveData ->
					liveData.value = liveData.value
				}
				HXLiveView.getViewModel(view)?.subtitle?.let { liveData ->
					liveData.value = liveData.value
				}
			} else {
				HXLiveView.getViewModel(view)?.message?.let { liveData ->
					liveData.value = liveData.value
				}
				HXLiveView.getViewModel(view)?.subMessage?.let { liveData ->
					liveData.value = liveData.value
				}
			}
		}
	}

	override fun onSwitch() {
		NavigationRouter
			.openLoginOrSignUp("watchingBehavior", isJumpSignUp = true, context = view.context)
		val playerPage: String = view.context.resources.getString(StyleRes.loginClick)
		ClickTracker.trackClick(playerPage, "live")
	}

	override fun onAction() {
		// Codes other than 101402 and 101403 do nothing. 101402 makes the same login call as
		// onSwitch, with true passed by position.
		when (response.code) {
			101402 -> {
				NavigationRouter
					.openLoginOrSignUp("watchingBehavior", true, context = view.context)
				val playerPage: String = view.context.resources.getString(StyleRes.loginClick)
				ClickTracker.trackClick(playerPage, "live")
			}

			101403 -> {
				val args = Bundle()
				// The VIP page gets "watchLimit" under "source" in its arguments bundle.
				args.putString("source", "watchLimit")
				NavigationRouter
					.navigateToPath("/me/VIPActivity", args)
				val playerPage: String = view.context.resources.getString(StyleRes.vipClick)
				ClickTracker.trackClick(playerPage, "live")
			}
		}
	}
}
