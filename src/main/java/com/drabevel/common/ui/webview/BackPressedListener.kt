/*
 * Callback the controller runs when the WebView has no history to go back to.
 */
package com.drabevel.common.ui.webview

fun interface BackPressedListener {
    fun onBackPressed()
}
