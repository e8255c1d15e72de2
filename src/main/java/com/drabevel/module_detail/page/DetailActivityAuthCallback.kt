/*
 * Routes auth results into DetailActivity. Success marks the page ready before triggering the
 * Google ad. onResult ignores its code and calls recordAndPause on the vod view when a binding
 * exists.
 */
package com.drabevel.module_detail.page

import app.auth.PlayAuthManager

class DetailActivityAuthCallback(private val activity: DetailActivity) :
    PlayAuthManager.AuthCallback {
    override fun onSuccess() {
        DetailActivity.setPageReady(activity, true)
        DetailActivity.triggerGoogleAd(activity)
    }

    override fun onResult(code: Int) {
        DetailActivity.getBinding(activity)?.vodView?.recordAndPause()
    }
}
