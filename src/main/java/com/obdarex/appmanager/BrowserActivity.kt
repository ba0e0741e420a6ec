/*
 * Activity that shows a page in a WebView set up by WebViewConfigurator, with each received page
 * title shown in the action bar. With no data Uri it loads the EXTRA_URL extra that open sets.
 * With a Uri whose host is browser, it either renders a bundled HTML asset named by the assets
 * parameter or loads the decoded url parameter; any other Uri loads as it is. Links with an http
 * or https scheme stay in the view. Other schemes go to an intent carrying only the link and the
 * new-task flag, and the activity then finishes.
 */
package com.obdarex.appmanager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.Logger
import xyz.obdarex.smartdrawer.R
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.utils.WebViewConfigurator
import app.log.FileUtils
import app.log.ToastUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

public class BrowserActivity : BaseActivity() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(xyz.obdarex.smartdrawer.R.layout.activity_webview)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        webView = findViewById(xyz.obdarex.smartdrawer.R.id.webView)
        WebViewConfigurator.configure(webView)
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (supportActionBar != null) {
                    supportActionBar!!.title = title
                }
            }
        })
        webView.setWebViewClient(object : WebViewClient() {
            // The http branch is not reached from shouldOverrideUrlLoading, which returns false
            // for those schemes before posting. For other schemes the browser finishes once the
            // intent starts. If no app can open the link, startActivity throws, a toast shows and
            // the page stays.
            fun handleRequest(request: WebResourceRequest, activity: BrowserActivity) {
                // startsWith("http") matches both http and https.
                if (request.url.scheme?.startsWith("http") == true) {
                    activity.webView.loadUrl(request.url.toString())
                    return
                }
                try {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setData(request.url)
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: Exception) {
                    ToastUtils.show(xyz.obdarex.smartdrawer.R.string.webview_open_scheme_failed_toast)
                    Logger.LogPrinter.logException(e)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val activity = this@BrowserActivity
                Logger.LogPrinter.i("webview url : " + request.url)
                // Web pages load in this view by itself; other schemes go to the app that opens them.
                if (request.url.scheme?.startsWith("http") == true) return false
                // The hand-off runs after this callback returns, and returning true stops the
                // WebView from trying to load the link itself.
                view.post { handleRequest(request, activity) }
                return true
            }
        })
        val intent = intent
        val uri = intent.data
        // This is the open() path; a null or empty EXTRA_URL leaves the view blank.
        if (uri == null) {
            val url = intent.getStringExtra(EXTRA_URL)
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url!!)
            }
            return
        }
        if (TextUtils.equals(uri.host, "browser")) {
            // assets takes precedence over url. An asset name other than the two known ones loads
            // nothing and does not fall back to url.
            if (!TextUtils.isEmpty(uri.getQueryParameter("assets"))) {
                val local = getSpecialLocal(uri)
                if (local != null) {
                    webView.loadDataWithBaseURL(null, local, "text/html", "UTF-8", null)
                }
                return
            }
            val url = uri.getQueryParameter("url")
            if (!TextUtils.isEmpty(url)) {
                try {
                    // getQueryParameter has already decoded the value once, so this second decode
                    // turns a value encoded twice into a plain address.
                    val urlDecode = URLDecoder.decode(url, "UTF-8")
                    webView.loadUrl(urlDecode)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        } else {
            webView.loadUrl(uri.toString())
        }
    }

    /**
     * Only service_agreement and privacy_policy are read. Each comes from the html asset folder,
     * with every {app_name} placeholder replaced by the app_name string; any other name, or no
     * name, gives null.
     */
    private fun getSpecialLocal(uri: Uri?): String? {
        if (uri == null) return null
        val assets = uri.getQueryParameter("assets")
        var local: String? = null
        if (TextUtils.equals(assets, "service_agreement")
            || TextUtils.equals(assets, "privacy_policy")
        ) {
            local = getLocalString(assets)
                .replace("{app_name}", getString(R.string.app_name), false)
        }
        return local
    }

    private fun getLocalString(local: String?): String {
        return FileUtils.readAssetText("html/$local.html")
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        /**
         * No new-task flag is added, so context should be an Activity.
         */
        public fun open(context: Context, url: String?) {
            val i = Intent(context, BrowserActivity::class.java)
            i.putExtra(EXTRA_URL, url)
            context.startActivity(i)
        }
    }
}
