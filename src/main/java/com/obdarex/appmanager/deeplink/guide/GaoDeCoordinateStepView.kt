/*
 * Guide step for entering a coordinate string, either typed or taken from a map link. The user
 * copies a share link and taps import, and the link is loaded into the embedded WebView. Each
 * navigation the page triggers passes through shouldOverrideUrlLoading, where extractCoordinates
 * looks for a coordinate pair and, when found, replaces the field text. As in the other step
 * views, every edit to the field is written back into guideStep.data_value. A help button opens a
 * guide page in BrowserActivity.
 */
package com.obdarex.appmanager.deeplink.guide

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.obdarex.appmanager.BrowserActivity
import com.obdarex.appmanager.netrequest.models.DeepLinkStoreBean
import com.obdarex.appmanager.utils.ClipboardUtils

import app.log.Logger
import app.log.ToastUtils

import xyz.obdarex.smartdrawer.R

class GaoDeCoordinateStepView constructor(context: Context, guideStep: DeepLinkStoreBean.GuideStep) :
    BaseGuideStepView(context, null, guideStep) {

    init {
        setContentView(R.layout.deep_link_step_view_gaode)

        val inputLayout = findViewById<TextInputLayout>(R.id.inputLayout)!!
        inputLayout.hint = guideStep.hint
        val dataValue = guideStep.data_value
        if (dataValue != null) {
            // The stored value is filled in before the watcher is attached, so prefilling does not
            // write back into the step.
            inputLayout.editText?.text?.append(dataValue)
        }
        inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Keeps the step's data_value matched to the field, including text set by the
                // WebView callback.
                guideStep.data_value = s.toString()
            }
        })

        val hintTextView = findViewById<TextView>(R.id.hintTextView)
        hintTextView?.text = guideStep.desc

        val webView = findViewById<WebView>(R.id.webView)!!
        webView.webViewClient = object : WebViewClient() {

            // Only reads the requested URL. Extraction errors are printed and swallowed, so a bad
            // URL does not break loading.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    try {
                        val extractCoordinates = extractCoordinates(request.url)
                        if (!TextUtils.isEmpty(extractCoordinates)) {
                            inputLayout.editText?.text?.apply {
                                clear()
                                append(extractCoordinates)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Defers to the default, which lets the WebView load the URL itself, so redirects
                // keep going after coordinates are read.
                return super.shouldOverrideUrlLoading(view, request)
            }

        }

        findViewById<View>(R.id.importButton)!!
            .setOnClickListener { onImportClick(webView, it) }

        findViewById<View>(R.id.helpButton)!!
            .setOnClickListener { onHelpClick(context, it) }
    }

    companion object {

        private fun onImportClick(webView: WebView, it: View) {
            val clipData = ClipboardUtils.getText()
            // Only clipboard text with the expected short-link prefix is loaded. Anything else
            // shows a toast and leaves the page as it is.
            if (clipData.startsWith("https://surl.amap.com/")) {
                webView.loadUrl(clipData)
            } else {
                ToastUtils.showToast(R.string.deep_link_gaode_link_not_found)
            }
        }

        private fun onHelpClick(context: Context, it: View) {
            BrowserActivity.open(context, "https://helper.example:53007/html/deep_link_gaode_helper/index.html")
        }

    }

    /**
     * Returns an empty string unless two things hold: the URL has the expected prefix, and its p
     * parameter (or q when p is absent) leaves exactly two comma parts that match the number
     * pattern. The parts are swapped into lon/lat order, so p=30.5,120.1 gives lon=120.1&lat=30.5.
     */
    private fun extractCoordinates(url: Uri): String {
        Logger.i(url.toString())
        if (url.toString().startsWith("https://wb.amap.com/")) {
            val queryParameter = url.getQueryParameter("p") ?: url.getQueryParameter("q")
            if (queryParameter != null) {
                val split = queryParameter.split(",")
                val numberRegex = """[1-9]\d*.\d*|0.\d*[1-9]\d*""".toRegex()
                // Removing through this iterator shrinks split itself, so the size check below
                // counts only the matching parts.
                val deletableIterator = split.iterator() as MutableIterator<String>
                while (deletableIterator.hasNext()) {
                    if (!numberRegex.matches(deletableIterator.next())) {
                        deletableIterator.remove()
                    }
                }
                // Any other count, such as a single number or three numbers, falls through to the
                // empty string.
                if (split.size == 2) {
                    return "lon=${split[1]}&lat=${split[0]}"
                }
            }
        }
        return ""
    }
}
