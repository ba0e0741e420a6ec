package webpage

import android.webkit.CookieManager

/**
 * Web page screens need a working WebView. Where the WebView package is missing or broken,
 * CookieManager throws just as creating a WebView would, so the check is made once through it.
 */
object WebPageSupport {
    private val disabled: Boolean by lazy {
        try {
            CookieManager.getInstance()
            false
        } catch (e: Exception) {
            true
        }
    }

    @JvmStatic
    fun isWebPageDisabled(): Boolean = disabled
}
