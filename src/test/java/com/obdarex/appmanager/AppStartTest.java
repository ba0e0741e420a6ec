/*
 * Robolectric tests of start-up and of the shared services screens rely on. They cover App's init
 * recording the version in GlobalConfig, GuideActivity's agreement dialog turning on event logging
 * into the log store, and an ObjectBox store round trip. They also cover the in-memory Room log
 * database, MessageCenter delivery, and network requests sent through NetworkQueue arriving at
 * StandInServer via the server.base property. The network test clears that property and stops the
 * server in a finally block so later tests are unaffected.
 */
package com.obdarex.appmanager;

import android.app.Dialog;
import android.widget.CheckBox;

import androidx.room.Room;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.guide.GuideActivity;
import com.obdarex.appmanager.t9.tag.TagInfo;
import com.obdarex.appmanager.utils.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appcontext.AppContextHolder;
import db.LogDao;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import network.NetworkQueue;
import server.StandInServer;
import tracker.PageVisibilityTracker;
import xyz.obdarex.actionrepoter.storage.Log;
import xyz.obdarex.actionrepoter.storage.LogDB;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

/** The app's start-up and the foundations every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndItsInitRuns() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // The test build's versionCode is 100, and the version checks below compare against it.
        assertEquals(100, versionCode);
        // init, on its own thread, records the installed version in the preferences
        TestUtil.waitFor("App init", () -> String.valueOf(versionCode).equals(GlobalConfig.getVersionList()));
        // With a single install recorded, the version list string is just that code, "100", and
        // the last version equals it too.
        assertEquals(versionCode, GlobalConfig.getLastVersion());
        // After init, AppContextHolder holds the App instance itself.
        assertSame(app, AppContextHolder.getContext());
    }

    @Test
    public void guideAsksForTheAgreementAndAgreeingStoresItAndStartsReporting() {
        TestUtil.waitFor("App init", App::isInited);
        // Each test runs in a fresh application, so the agreement starts out unset.
        assertFalse(GlobalConfig.isUserAgreementAgreed());
        Robolectric.buildActivity(GuideActivity.class).setup();
        // The guide shows its agreement dialog as soon as it is set up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // agreeing is refused until the box is ticked
        dialog.findViewById(R.id.agreeButton).performClick();
        assertFalse(GlobalConfig.isUserAgreementAgreed());
        ((CheckBox) dialog.findViewById(R.id.permissionCheckbox)).setChecked(true);
        dialog.findViewById(R.id.agreeButton).performClick();
        assertTrue(GlobalConfig.isUserAgreementAgreed());
        assertFalse(dialog.isShowing());

        // initAfterPrivacyAgreement added the reporter: tracker events now reach the log store
        PageVisibilityTracker.getInstance().onEvent("guide_test", Collections.singletonMap("k", "v"));
        TestUtil.waitFor("the event in the log store", () -> {
            for (Log log : TestUtil.offMain(() -> LogDao.logDao().query(0, 100))) {
                if (log.getTable().equals("guide_test")) return true;
            }
            return false;
        });
    }

    @Test
    public void objectBoxStoreOpensWithTheSchemaAndKeepsATag() throws Exception {
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        File dir = Files.createTempDirectory("box").toFile();
        // The store is built in a temporary directory, and the finally block closes it and deletes
        // its files even when an assertion fails.
        BoxStore store = ObjectBoxSchema.createBoxStoreBuilder().directory(dir).build();
        try {
            Box<TagInfo> box = store.boxFor(TagInfo.class);
            TagInfo tag = new TagInfo();
            tag.name = "工作";
            tag.type = TagInfo.TYPE_CUSTOM;
            // put returns the id under which get reads the tag back; both the name and the type
            // must round-trip.
            long id = box.put(tag);
            TagInfo back = box.get(id);
            assertEquals("工作", back.name);
            assertEquals(TagInfo.TYPE_CUSTOM, back.type);
        } finally {
            store.close();
            store.deleteAllFiles();
        }
    }

    @Test
    public void roomLogStoreInsertsAndReadsBack() {
        // In-memory database with main-thread queries allowed, so insert and query can run
        // directly in the test.
        LogDB db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDB.class)
                .allowMainThreadQueries().build();
        Map<String, String> values = Collections.singletonMap("page", "setting");
        db.logDao().insert(new Log(0, "page_visible", 1000L, values));
        List<Log> logs = db.logDao().query(0, 10);
        assertEquals(1, logs.size());
        assertEquals("page_visible", logs.get(0).getTable());
        // The values map must come back equal, so its conversion for storage has to round-trip.
        assertEquals(values, logs.get(0).getValues());
        db.close();
    }

    @Test
    public void messageCenterDeliversToARegisteredListenerOnly() {
        List<String> got = new ArrayList<>();
        MessageCenter.MessageListener listener = (msg, bundle) -> got.add(msg);
        MessageCenter.register(listener, "test_msg");
        MessageCenter.send("test_msg");
        MessageCenter.send("other_msg");
        // Delivery is posted to the main looper, so nothing arrives until the looper is idled.
        // Only the message name the listener registered for is delivered.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("test_msg"), got);

        MessageCenter.unregister(listener);
        MessageCenter.send("test_msg");
        ShadowLooper.idleMainLooper();
        // After unregistering, the count stays at one.
        assertEquals(1, got.size());
    }

    @Test
    public void serverBaseSendsTheCodesUrlsToTheLocalServer() throws Exception {
        // Port 0 lets StandInServer take a free port; the returned base goes into server.base.
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            AtomicReference<String> answer = new AtomicReference<>();
            // The URL names a remote host, yet with server.base set the request must reach
            // StandInServer, exactly once, under the same path.
            NetworkQueue.add(new StringRequest(Request.Method.GET,
                    "https://api.example/app-manager/feature/notice/feature_tips",
                    answer::set, error -> answer.set("error " + error)));
            TestUtil.waitFor("the answer", () -> answer.get() != null);
            assertTrue(answer.get(), answer.get().contains("tips"));
            assertEquals(1, StandInServer.requests("/app-manager/feature/notice/feature_tips").size());
        } finally {
            // Clearing the property and stopping the server in finally keeps later tests on the
            // default base.
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }
}
