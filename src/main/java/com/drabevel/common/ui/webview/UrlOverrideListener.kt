/*
 * Decides per URL whether to override the WebView's own navigation; returning true overrides it.
 */
package com.drabevel.common.ui.webview

fun interface UrlOverrideListener {
    fun shouldOverrideUrl(url: String?): Boolean
}
