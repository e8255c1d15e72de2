/*
 * Callback run each time the WebView client reports that a page has finished loading.
 */
package com.drabevel.common.ui.webview

fun interface PageFinishedListener {
    fun onPageFinished()
}
