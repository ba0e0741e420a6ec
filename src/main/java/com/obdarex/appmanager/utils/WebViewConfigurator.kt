package com.obdarex.appmanager.utils

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * The settings every WebView of the app shares: pages run their scripts and keep DOM storage.
 */
object WebViewConfigurator {
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun configure(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }
}
