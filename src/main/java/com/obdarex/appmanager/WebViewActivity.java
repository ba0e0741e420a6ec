/*
 * Shows a local HTML page in a WebView, chosen by the intent's data URI, whose host must be "html"
 * and whose "local" query parameter names the page. Two named pages are read from assets as text,
 * have the app name put in place of a placeholder, and are loaded as data. Any other name is
 * loaded straight from the assets html folder by file URL. The toolbar title follows the page
 * title that the WebView reports.
 */
package com.obdarex.appmanager;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdarex.appmanager.base.BaseActivity;
import app.log.FileUtils;

import xyz.obdarex.smartdrawer.R;

public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The toolbar title is replaced each time a loaded page reports its title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //noinspection ConstantConditions
                getSupportActionBar().setTitle(title);
            }
        });

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && TextUtils.equals(uri.getHost(), "html")) {
            String localUrl = uri.getQueryParameter("local");
            // With no page name nothing is loaded and the WebView stays empty.
            if (TextUtils.isEmpty(localUrl)) return;
            String html = getLocalPageHtml(uri);
            if (html == null) {
                webView.loadUrl(String.format("file:///android_asset/html/%s.html", localUrl));
            } else {
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Returns HTML only for service_agreement and privacy_policy; for any other name or a null URI
     * it returns null so the caller falls back to the file URL.
     */
    private String getLocalPageHtml(Uri uri) {
        if (uri == null) return null;
        String local = uri.getQueryParameter("local");
        boolean isServiceAgreement = TextUtils.equals(local, "service_agreement"); //服务协议
        boolean isPrivacyPolicy = TextUtils.equals(local, "privacy_policy");//隐私政策
        if (isServiceAgreement || isPrivacyPolicy) {
            String html = loadAssetHtml(local);
            // Every {app_name} occurrence in the page becomes the app name string.
            html = html.replace("{app_name}", getString(R.string.app_name));
            return html;
        }
        return null;
    }

    /**
     * The path is relative to the assets folder, e.g. privacy_policy reads
     * html/privacy_policy.html.
     */
    private String loadAssetHtml(String local) {
        return FileUtils.readAssetText(String.format("html/%s.html", local));
    }
}
