/*
 * Runs the app's network jobs under Robolectric against StandInServer, which each test starts on a
 * free port and publishes as the server.base system property, and which is stopped after the test.
 * Each test triggers a job through a screen or a manager, polls with TestUtil.waitFor until its
 * effect shows, then checks the requests the server recorded for a path and what the answer
 * changed in GlobalConfig or on screen. StandInServer.reply swaps in an error answer for one path,
 * and clear drops those answers and the recorded requests, so several tests try a failure first
 * and then a success. The static helpers at the end find, read and click Compose nodes through the
 * semantics tree.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.android.volley.Request;
import com.obdarex.appmanager.bugreporter.BugReporterActivity;
import com.obdarex.appmanager.manager.notice.DefaultTitleView;
import com.obdarex.appmanager.manager.notice.NoticeManager;
import com.obdarex.appmanager.manager.notice.TipsTitleView;
import com.obdarex.appmanager.pendant.themes.PendantTheme;
import com.obdarex.appmanager.setting.SettingActivity;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.utils.GlobalConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.AdConfigManager;
import appcontext.AppContextHolder;
import app.analytics.ReportRecorder;
import app.network.json.JsonBeanRequest;
import app.network.json.ModelRequest;
import db.LogDao;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import network.NetworkQueue;
import server.StandInServer;
import xyz.obdarex.actionrepoter.LogReporter;
import xyz.obdarex.actionrepoter.storage.Log;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network jobs, against the server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * Paths as the server records them; requests(path) looks them up by these exact strings, so a
     * path that differs from what the app sends shows up as zero requests.
     */
    private static final String AD_CONFIG = "/app-manager/ad/ad_config_v2";
    private static final String TIPS = "/app-manager/feature/notice/feature_tips";
    private static final String LOG = "/app-manager/log/report_log";
    private static final String BUG_REPORT = "/app-manager/feature/bugreport/report";
    private static final String ABANDON_AD = "/app-manager/user/request_abandon_ad";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and start returns the base URL; it is set
        // before waiting for init so no job of this test can run without it.
        System.setProperty("server.base", StandInServer.start(0));
        // until this test's App has run init, the context holder still points at the App of the test before
        TestUtil.waitFor("App init", () -> AppContextHolder.getContext() == RuntimeEnvironment.getApplication()
                && !GlobalConfig.getVersionList().isEmpty());
    }

    @After
    public void stopServer() {
        // Clearing the property and stopping the server lets the next test start its own server on
        // a new port.
        System.clearProperty("server.base");
        StandInServer.stop();
    }

    @Test
    public void panelStartRefreshesTheAdConfigOncePerInterval() throws Exception {
        // assumeTrue skips the test instead of failing it on other machines.
        assumeTrue("the panel loads its items from ObjectBox", TestUtil.isX86());
        GlobalConfig.setUserAgreementAgreed(true);
        // setup drives the panel to resumed; the ad config answer is awaited by polling
        // GlobalConfig, since nothing else signals that it arrived.
        Robolectric.buildActivity(T9PanelActivity.class).setup();
        TestUtil.waitFor("the ad config", () -> !GlobalConfig.getAdConfig().isEmpty());
        // Exactly one request so far, which is the count the second open is compared with below.
        assertEquals(1, StandInServer.requests(AD_CONFIG).size());
        // The served config carries two pre-tasks, and the stored raw config keeps its text.
        assertEquals(2, AdConfigManager.INSTANCE.getAdConfig().getPreTasks().size());
        assertTrue(GlobalConfig.getAdConfig().contains("外卖红包"));

        // a second open within the interval sends nothing
        Robolectric.buildActivity(T9PanelActivity.class).setup();
        // settle gives a second request time to go out and be answered, so a count still at 1
        // shows the interval held it back.
        settle();
        assertEquals(1, StandInServer.requests(AD_CONFIG).size());
    }

    @Test
    public void tipsAreFetchedOnceADayAndTheTitleShowsTheNextUnreadEligibleTip() throws Exception {
        // Called twice with false: only the first call reaches the server, the second falls inside
        // the once-a-day limit.
        NoticeManager.INSTANCE.fetchTips(false);
        TestUtil.waitFor("the tips", () -> GlobalConfig.getTips() != null);
        // The first fetch sends local version 0 in its query, as no tips were stored before.
        assertEquals("local_version=0", StandInServer.requests(TIPS).get(0).query);
        NoticeManager.INSTANCE.fetchTips(false);
        settle();
        assertEquals(1, StandInServer.requests(TIPS).size());

        // A plain activity is enough as the context the title views are built in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalConfig.addReadTip("12");
        // "12" read leaves tip 1 unread; touching the shown tip marks it read
        TipsTitleView first = (TipsTitleView) NoticeManager.INSTANCE.createTitleView(activity);
        assertEquals("长按按键可以设置快捷启动", first.getBinding().tipsView.getText().toString());
        touch(first.getBinding().tipsView);
        TipsTitleView second = (TipsTitleView) NoticeManager.INSTANCE.createTitleView(activity);
        assertEquals("在设置里可以更换面板主题", second.getBinding().tipsView.getText().toString());
        touch(second.getBinding().tipsView);
        // tip 3 is for versions 1..10 only, 12 and the others are read
        assertTrue(NoticeManager.INSTANCE.createTitleView(activity) instanceof DefaultTitleView);
    }

    @Test
    public void trackerEventsAreStoredUploadedAndDeletedAndAFailedUploadKeepsThem() {
        String kept = "server_test_kept_" + System.nanoTime();
        // The 500 answer is set before the event is recorded so that the first upload fails.
        StandInServer.reply(LOG, 500, "{\"code\":500}");
        new ReportRecorder().onEvent(kept, Collections.singletonMap("k", "v"));
        // storedTables reads the log rows from the database, so this waits until the event has
        // been written.
        TestUtil.waitFor("the stored event", () -> storedTables().contains(kept));
        TestUtil.waitFor("the failed upload", () -> {
            // flush is called on every poll, so the upload is tried again until a request has
            // reached the server.
            LogReporter.INSTANCE.flush();
            return !StandInServer.requests(LOG).isEmpty();
        });
        // The failed request still carried the event, which the next steps show was kept.
        assertTrue(StandInServer.requests(LOG).get(0).text().contains(kept));

        // the next run sends the kept rows again; this time they are accepted and deleted
        StandInServer.clear();
        TestUtil.waitFor("the next upload", () -> {
            LogReporter.INSTANCE.flush();
            return !StandInServer.requests(LOG).isEmpty();
        });
        // Uploaded rows go out wrapped in a JSON object under "logs".
        assertTrue(StandInServer.requests(LOG).get(0).text().startsWith("{\"logs\":["));
        assertTrue(StandInServer.requests(LOG).get(0).text().contains(kept));
        // Rows are deleted only after an accepted upload, so flush is repeated until the event's
        // table is gone.
        TestUtil.waitFor("the uploaded rows deleted", () -> {
            LogReporter.INSTANCE.flush();
            return !storedTables().contains(kept);
        });
    }

    @Test
    public void bugReportFromSettingsPostsTheMessageAndTellsTheResult() throws Exception {
        assumeTrue("settings use ObjectBoxManager", TestUtil.isX86());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Under Robolectric the click only records the intent; the test builds BugReporterActivity
        // from that intent itself.
        settings.findViewById(R.id.itemFeedback).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        ActivityController<BugReporterActivity> controller =
                Robolectric.buildActivity(BugReporterActivity.class, started).setup();
        BugReporterActivity reporter = controller.get();

        // The send button is found by its label; while the message is empty its semantics carry
        // the Disabled property.
        SemanticsNode send = composeNode(reporter, "提交");
        assertTrue("disabled while the message is empty", send.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        // The text field is the first node that offers the SetText action.
        setText(composeNodeWith(reporter, SemanticsActions.INSTANCE.getSetText()), "搜索不到微信");
        // The node is fetched again because the semantics read before the text change still show
        // the old state.
        send = composeNode(reporter, "提交");
        assertFalse(send.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));

        // a failure keeps the screen open
        StandInServer.reply(BUG_REPORT, 500, "{\"code\":500}");
        click(send);
        // The toast is polled because the answer arrives on another thread and is posted back to
        // the main looper.
        TestUtil.waitFor("the failure toast", () -> reporter.getString(R.string.bug_report_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reporter.isFinishing());

        // With the 500 answer dropped, the next send succeeds and the screen finishes.
        StandInServer.clear();
        click(composeNode(reporter, "提交"));
        TestUtil.waitFor("the success toast", () -> reporter.getString(R.string.bug_report_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reporter.isFinishing());
        // Index 0 is the successful post, since clear also dropped the request of the failed one.
        JSONObject posted = new JSONObject(StandInServer.requests(BUG_REPORT).get(0).text());
        assertEquals("搜索不到微信", posted.getString("message"));
        assertEquals(GlobalConfig.getUserUuid(), posted.getString("uuid"));
        assertTrue(posted.getJSONObject("device_info").has("manufacturer"));
        // version_code is posted as a string.
        assertEquals("100", posted.getJSONObject("app_info").getString("version_code"));
        assertTrue(posted.has("entrances"));
    }

    @Test
    public void abandonAdIsRefusedAndAdsStay() throws Exception {
        assumeTrue("settings use ObjectBoxManager", TestUtil.isX86());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.abandonADView).performClick();
        // The server refuses the request, and the refusal is shown only as this toast.
        TestUtil.waitFor("the refusal", () -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject posted = new JSONObject(StandInServer.requests(ABANDON_AD).get(0).text());
        assertEquals(GlobalConfig.getUserUuid(), posted.getString("uuid"));
        // A refused request leaves ads switched on.
        assertFalse(GlobalConfig.isAdAbandoned());
    }

    @Test
    public void requestsUnwrapTheDataEnvelopeAndReportMissingDataAndErrorStatus() {
        // The answer comes from the server's TIPS path, as the reply set for that path below
        // changes it.
        String url = "https://notice.example" + TIPS;
        // data present: the listener gets it
        assertTrue(jsonBean(url).get() instanceof JSONObject);
        assertTrue(((JSONObject) jsonBean(url).get()).has("tips"));
        // data missing, or an error status: the error listener
        StandInServer.reply(TIPS, 200, "{\"code\":0,\"msg\":\"ok\"}");
        assertTrue(jsonBean(url).get() instanceof Exception);
        // An error status goes to the error listener as well.
        StandInServer.reply(TIPS, 500, "{\"code\":500,\"msg\":\"error\"}");
        assertTrue(jsonBean(url).get() instanceof Exception);

        // ModelRequest maps the whole body
        String pendant = "https://s.pendant-assets.example/app-manager-web/pendant/pendants/pig_daze.json";
        AtomicReference<Object> answer = new AtomicReference<>();
        // ModelRequest parses the whole body into the class, with no envelope; both listeners
        // store into answer, so its type tells which one ran.
        NetworkQueue.add(new ModelRequest<PendantTheme>(pendant, null, PendantTheme.class, answer::set, answer::set));
        TestUtil.waitFor("the pendant theme", () -> answer.get() != null);
        assertEquals("发呆小猪", ((PendantTheme) answer.get()).name_zh);
        // A 404 with an empty body has to reach the error listener.
        StandInServer.reply("/app-manager-web/pendant/pendants/pig_daze.json", 404, "");
        // Reset so the poll waits for this request's outcome and not the last one's.
        answer.set(null);
        NetworkQueue.add(new ModelRequest<PendantTheme>(pendant, null, PendantTheme.class, answer::set, answer::set));
        TestUtil.waitFor("the error", () -> answer.get() != null);
        assertTrue(answer.get() instanceof Exception);
    }

    /**
     * Sends one GET and waits until either listener has stored something; both store into the same
     * reference, so the caller tells data from failure by the stored object's type.
     */
    private static AtomicReference<Object> jsonBean(String url) {
        AtomicReference<Object> answer = new AtomicReference<>();
        NetworkQueue.add(new JsonBeanRequest<JSONObject>(Request.Method.GET, url, null, JSONObject.class, answer::set, answer::set));
        TestUtil.waitFor("the answer", () -> answer.get() != null);
        return answer;
    }

    private static List<String> storedTables() {
        List<String> tables = new ArrayList<>();
        // Reads up to 10,000 rows through TestUtil.offMain and keeps only each row's table name.
        for (Log log : TestUtil.offMain(() -> LogDao.logDao().query(0, 10_000))) {
            tables.add(log.getTable());
        }
        return tables;
    }

    private static void touch(View view) {
        // A down and then an up at point (1, 1), 10 ms apart, reach the view as a full tap through
        // its touch handling, which performClick would skip.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Lets requests that would be sent go out and come back. */
    static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep and a main looper run, about half a second: the sleep gives
        // the network thread time, the looper run delivers answers posted back to main.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    // Compose screens: their semantics tree, as the platform's accessibility sees it

    /** The nodes of the activity's Compose content in tree order, after letting it recompose and lay out. */
    static List<SemanticsNode> composeNodes(Activity activity) {
        // Five 20 ms steps move the main looper clock 100 ms, so pending recomposition and layout
        // run before the tree is read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        List<SemanticsNode> nodes = new ArrayList<>();
        // findRoot finds the Compose host inside the window's views; its semantics tree is then
        // flattened in tree order.
        collect(findRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), nodes);
        return nodes;
    }

    /** The first node whose text is this text. */
    static SemanticsNode composeNode(Activity activity, String text) {
        // Tree order makes this the outermost first match; no match ends the test with an
        // AssertionError.
        for (SemanticsNode node : composeNodes(activity)) {
            if (text.equals(text(node))) return node;
        }
        throw new AssertionError("no node with text " + text);
    }

    /**
     * The first node whose semantics contain this key, such as the text field offering SetText;
     * the key is cast to SemanticsPropertyKey for the lookup.
     */
    static SemanticsNode composeNodeWith(Activity activity, Object key) {
        for (SemanticsNode node : composeNodes(activity)) {
            if (node.getConfig().contains((androidx.compose.ui.semantics.SemanticsPropertyKey<?>) key)) return node;
        }
        throw new AssertionError("no node with " + key);
    }

    static String text(SemanticsNode node) {
        // Null for nodes without a Text property, so composeNode passes over them.
        if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) return null;
        StringBuilder text = new StringBuilder();
        // A node's text can come in several parts, which are joined in order.
        for (AnnotatedString part : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
            text.append(part.getText());
        }
        return text.toString();
    }

    static void click(SemanticsNode node) {
        // Runs the node's onClick action the way accessibility would, then runs the main looper
        // once for the posted work.
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    static void setText(SemanticsNode node, String text) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // The text is wrapped as an AnnotatedString without span or paragraph styles.
        action.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        ShadowLooper.idleMainLooper();
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        // Pre-order: a node comes before its children, in the order getChildren returns them.
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /**
     * Depth-first search of the view tree for the first ViewRootForTest; returns null if no view
     * in the tree is one.
     */
    private static ViewRootForTest findRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest root = findRoot(group.getChildAt(i));
                if (root != null) return root;
            }
        }
        return null;
    }
}
