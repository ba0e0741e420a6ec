package com.obdarex.appmanager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdarex.appmanager.manager.action.ActionActivity;
import com.obdarex.appmanager.widget.MarkDownTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser, the local web pages, the Markdown viewer and the action link. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    /** The activity that the app's manifest gives this link to. */
    private static String handlerOf(String link) {
        // resolveActivity with no flags returns the best match among the manifest's filters.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
    }

    private static <T extends Activity> T open(Class<T> cls, String link) {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    private static ShadowWebView webViewOf(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /**
     * A minimal main-frame GET with a gesture, enough to pass to shouldOverrideUrlLoading.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void browserLinkLoadsALoopbackPageShowsItsTitleAndKeepsLinksInside() throws Exception {
        // Port 0 lets the server pick a free port; base is the URL of its root.
        String base = StandInServer.start(0);
        try {
            StandInServer.reply("/plan.html", 200, "<html><head><title>开发计划</title></head>"
                    + "<body><a href=\"/next.html\">下一页</a></body></html>");
            String page = base + "/plan.html";
            // The page URL is encoded because it travels as a query value.
            String link = "smartdrawer://browser?url=" + URLEncoder.encode(page, "UTF-8");
            assertEquals(BrowserActivity.class.getName(), handlerOf(link));
            BrowserActivity activity = open(BrowserActivity.class, link);
            WebView webView = activity.findViewById(R.id.webView);
            assertEquals(page, shadowOf(webView).getLastLoadedUrl());

            // Robolectric's WebView fetches nothing: the test does the engine's part, reading the
            // page the activity asked for and handing its title to the activity's chrome client
            String html;
            try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
            assertTrue(title.find());
            shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1));
            assertEquals("开发计划", activity.getSupportActionBar().getTitle());

            // a web link stays in the view, which loads it once by itself
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // False means the WebView handles the link itself; the recorded URL stays the first
            // page because the activity made no loadUrl call of its own.
            assertFalse(client.shouldOverrideUrlLoading(webView, request(base + "/next.html")));
            ShadowLooper.idleMainLooper();
            assertEquals(page, shadowOf(webView).getLastLoadedUrl());
            // another scheme goes to the app that opens it, and the browser closes
            assertTrue(client.shouldOverrideUrlLoading(webView, request("smartdrawer://setting")));
            ShadowLooper.idleMainLooper();
            assertEquals("smartdrawer://setting", shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(activity.isFinishing());
        } finally {
            // Stopped in finally so a failing assertion does not leave the server running.
            StandInServer.stop();
        }
    }

    @Test
    public void browserShowsAnAssetPageAndTheUrlItIsOpenedWith() {
        BrowserActivity assets = open(BrowserActivity.class, "smartdrawer://browser?assets=privacy_policy");
        // The policy asset is loaded as data with the app name filled in for its placeholder.
        String html = webViewOf(assets).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(assets.getString(R.string.app_name)));
        assertFalse(html.contains("{app_name}"));
        // another asset name opens a blank page
        BrowserActivity unknown = open(BrowserActivity.class, "smartdrawer://browser?assets=help");
        // Nothing was loaded as data, so the shadow has no record.
        assertNull(webViewOf(unknown).getLastLoadDataWithBaseURL());

        // BrowserActivity.open, as the settings' dev-plan row calls it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The companion open starts an intent from the given activity, which the test then
        // launches as the browser.
        BrowserActivity.Companion.open(from, "https://docs.example/dev-plan");
        Intent started = shadowOf(from).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        assertEquals("https://docs.example/dev-plan", webViewOf(browser).getLastLoadedUrl());
    }

    @Test
    public void htmlLinkShowsTheLocalPageAndStaysBlankWithoutAName() {
        String link = "smartdrawer://html?local=service_agreement";
        assertEquals(WebViewActivity.class.getName(), handlerOf(link));
        WebViewActivity agreement = open(WebViewActivity.class, link);
        String html = webViewOf(agreement).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(agreement.getString(R.string.app_name)));
        assertFalse(html.contains("{app_name}"));

        // other names load the asset file as it is
        WebViewActivity other = open(WebViewActivity.class, "smartdrawer://html?local=help");
        // Any other name is loaded by URL from the html folder of the assets.
        assertEquals("file:///android_asset/html/help.html", webViewOf(other).getLastLoadedUrl());

        // Without a local parameter nothing is loaded, either by URL or as data.
        WebViewActivity blank = open(WebViewActivity.class, "smartdrawer://html");
        assertNull(webViewOf(blank).getLastLoadedUrl());
        assertNull(webViewOf(blank).getLastLoadDataWithBaseURL());
    }

    @Test
    public void markdownLinkRendersTheFilesMarkdown() throws Exception {
        File file = File.createTempFile("notes", ".md");
        Files.write(file.toPath(), "# 说明\n\n这是**重点**内容".getBytes(StandardCharsets.UTF_8));
        // The file Uri goes into the query as it is, without encoding.
        String link = "smartdrawer://markdown?uri=" + Uri.fromFile(file);

        // the dispatcher hands the link on to the Markdown screen
        Activity dispatcher = open(DispatcherActivity.class, link);
        Intent started = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(new ComponentName(dispatcher, MarkDownActivity.class), started.getComponent());

        MarkDownActivity activity = Robolectric.buildActivity(MarkDownActivity.class, started).setup().get();
        // The Markdown may render after setup, so the main looper is advanced 20 ms at a time for
        // up to ten seconds until the view shows the text.
        long end = System.currentTimeMillis() + 10_000;
        MarkDownTextView view = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view = find(activity.getWindow().getDecorView(), MarkDownTextView.class);
            if (view != null && view.getText().toString().contains("重点")) break;
        }
        String text = view.getText().toString();
        assertTrue(text, text.contains("说明") && text.contains("这是重点内容"));
        // No bold markers remain, so the Markdown was rendered rather than shown as text.
        assertFalse(text.contains("**"));
    }

    @Test
    public void actionLinkClosesWhenNoActionHandlesIt() {
        String link = "smartdrawer://action?action=unknown";
        assertEquals(ActionActivity.class.getName(), handlerOf(link));
        // Both an unknown action and a link with no action close the screen.
        assertTrue(open(ActionActivity.class, link).isFinishing());
        assertTrue(open(ActionActivity.class, "smartdrawer://action").isFinishing());
        // the two actions the code names: nothing says what they do, so they handle nothing
        assertTrue(open(ActionActivity.class, "smartdrawer://action?action=first").isFinishing());
        assertTrue(open(ActionActivity.class, "smartdrawer://action?action=second").isFinishing());
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        // Depth-first search from the given view, itself included; returns the first match or
        // null.
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
