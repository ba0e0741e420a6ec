/*
 * Robolectric tests for the feature locks, the settings banner and the pre-task launch flow. Each
 * test runs after waitForInit has seen this test's Application in the context holder and a
 * non-empty version list. It keeps a shadow of that Application to read the intents the code under
 * test started. The server-backed tests point the "server.base" system property at a freshly
 * started local server and refresh the ad config through refreshAdConfig. They clear the property
 * and stop the server in finally. The theme flag and the two pre-task switches are also reset in
 * finally blocks, so later tests start locked and switched off.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.obdarex.appmanager.ad.lock.AdUnlockActivity;
import com.obdarex.appmanager.ad.lock.AppLock;
import com.obdarex.appmanager.ad.lock.LockRegistry;
import com.obdarex.appmanager.ad.pretask.PreTaskActivity;
import com.obdarex.appmanager.ad.pretask.PreTaskDialogInfo;
import com.obdarex.appmanager.ad.pretask.PreTaskInfo;
import com.obdarex.appmanager.ad.pretask.PreTaskManager;
import com.obdarex.appmanager.ad.pretask.PreTaskOverlayActivity;
import com.obdarex.appmanager.card.cards.toolbox.ToolBoxCardInfo;
import com.obdarex.appmanager.card.cards.toolbox.ToolboxItemView;
import com.obdarex.appmanager.setting.SettingActivity;
import com.obdarex.appmanager.setting.SettingItemView;
import com.obdarex.appmanager.t9.AppEntranceInfo;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.panel.theme.ThemeActivity;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.ItemActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfigManager;
import appcontext.AppContextHolder;
import card.CardRegistry;
import server.StandInServer;
import util.PreferenceHelper;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feature locks and their ad unlock, the settings banner and the takeout assistant (pre-tasks). */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Path the ad config is fetched from; the banner test makes the server answer it with a
     * success whose preTasks list is empty.
     */
    private static final String AD_CONFIG = "/app-manager/ad/ad_config_v2";
    /**
     * Shadow of the current test's Application; getNextStartedActivity on it hands back started
     * intents one at a time and null once none are left.
     */
    private ShadowApplication app;

    @Before
    public void waitForInit() {
        // init records the installed version, which the locks read; until this test's App has run it,
        // the context holder still points at the App of the test before
        TestUtil.waitFor("init", () -> AppContextHolder.getContext() == RuntimeEnvironment.getApplication()
                && !GlobalConfig.getVersionList().isEmpty());
        // Read only after the wait, so the shadow wraps this test's Application and not the one
        // the previous test left in the holder.
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void lockedHostOpensTheUnlockScreenWhichGetsNoAdAndStaysLocked() {
        // On a fresh install the theme host is locked, so the dispatcher starts the unlock screen
        // in place of the theme screen, and nothing besides it.
        Robolectric.buildActivity(DispatcherActivity.class, link("theme")).setup();
        Intent started = app.getNextStartedActivity();
        assertEquals(AdUnlockActivity.class.getName(), started.getComponent().getClassName());
        assertNull("the host is not opened", app.getNextStartedActivity());

        // Set up with the very intent the dispatcher built, so the lock name it carries reaches
        // the unlock screen; it toasts the failed-unlock text and finishes without opening the
        // lock.
        ActivityController<AdUnlockActivity> unlock = Robolectric.buildActivity(AdUnlockActivity.class, started).setup();
        assertEquals(unlock.get().getString(R.string.unlock_info_failed_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(unlock.get().isFinishing());
        assertFalse(AppLock.ThemeLock.INSTANCE.isUnlocked());
    }

    @Test
    public void lockBadgesShowOnTheLockedSettingsAndToolboxRows() {
        // assumeTrue skips the test, rather than failing it, on other machine architectures.
        assumeTrue("settings and the panel use ObjectBoxManager", TestUtil.isX86());
        // Panel-size and backup rows are locked features on this install and show their badge; the
        // dark-mode row is not locked, so its badge is gone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((SettingItemView) settings.findViewById(R.id.itemAdjustPanelSize)).lockView.getVisibility());
        assertEquals(View.VISIBLE, ((SettingItemView) settings.findViewById(R.id.backupItem)).lockView.getVisibility());
        assertEquals(View.GONE, ((SettingItemView) settings.findViewById(R.id.darkModeItem)).lockView.getVisibility());

        // the toolbox card, as the panel's feed shows it
        GlobalConfig.setUserAgreementAgreed(true);
        // Agreement was set just before, so the panel opens on its own pages instead of sending
        // the user to the guide.
        T9PanelActivity panel = Robolectric.buildActivity(T9PanelActivity.class).setup().get();
        // Built through the card registry from a fresh ToolBoxCardInfo, the route the feed uses,
        // so these are the badges a user would see on the card.
        View toolbox = CardRegistry.createCardFromInfo(panel, new ToolBoxCardInfo());
        assertEquals(View.VISIBLE, ((ToolboxItemView) toolbox.findViewById(R.id.themeView)).lockView.getVisibility());
        assertEquals(View.VISIBLE, ((ToolboxItemView) toolbox.findViewById(R.id.deepLinkView)).lockView.getVisibility());
        assertEquals(View.GONE, ((ToolboxItemView) toolbox.findViewById(R.id.allAppView)).lockView.getVisibility());
    }

    @Test
    public void isUnlockedForOldFirstVersionsAbandonedAdsOrTheStoredFlag() {
        AppLock theme = AppLock.ThemeLock.INSTANCE;
        // Fresh state: no version below 98 is stored and ads are on, so the theme lock is closed.
        assertFalse(theme.isUnlocked());
        // installs first seen below version 98
        PreferenceHelper.putString("version_list", "97,100");
        // The first entry, 97, is below 98, so the lock opens; with "100" alone nothing is below
        // 98 and it closes again.
        assertTrue(theme.isUnlocked());
        PreferenceHelper.putString("version_list", "100");
        assertFalse(theme.isUnlocked());
        // abandoned ads
        GlobalConfig.setAbandonAd(true);
        // With ads abandoned the theme lock opens whatever the version list holds; it is switched
        // back so the next check rests on the stored flag alone.
        assertTrue(theme.isUnlocked());
        GlobalConfig.setAbandonAd(false);

        // the stored flag opens its own feature only, and the host then opens
        LockRegistry.INSTANCE.getPrefs().edit().putBoolean("theme", true).commit();
        // commit writes synchronously, so isUnlocked sees the key at once; the string "theme" here
        // is both the flag key and the link host.
        try {
            assertTrue(theme.isUnlocked());
            // The backup lock reads its own key, so the theme flag leaves it locked.
            assertFalse(AppLock.BackupLock.INSTANCE.isUnlocked());
            // With the flag set, the dispatcher goes straight to the theme screen instead of the
            // unlock screen.
            Robolectric.buildActivity(DispatcherActivity.class, link("theme")).setup();
            assertEquals(ThemeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Removed in finally so that a failing assertion still leaves the theme locked for the
            // tests after this one.
            LockRegistry.INSTANCE.getPrefs().edit().remove("theme").commit();
        }
    }

    @Test
    public void settingsBannerIsTheServersCardElseTheSdksEmptyBanner() throws Exception {
        assumeTrue("settings use ObjectBoxManager", TestUtil.isX86());
        // The app takes its server address from this property; each run starts its own local
        // server and hands its address here.
        System.setProperty("server.base", StandInServer.start(0));
        try {
            // A success reply whose preTasks list is empty: with this config the settings banner
            // container gets no child view.
            StandInServer.reply(AD_CONFIG, 200, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"preTasks\":[]}}");
            refreshAdConfig();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(0, ((ViewGroup) settings.findViewById(R.id.bannerContainer)).getChildCount());

            // After the stored replies are cleared, the refresh still ends with a non-empty
            // config, since refreshAdConfig waits for one. The banner then holds one card carrying
            // the expected text.
            StandInServer.clear();
            refreshAdConfig();
            settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            ViewGroup banner = settings.findViewById(R.id.bannerContainer);
            assertEquals(1, banner.getChildCount());
            assertTrue(texts(banner).contains("外卖红包天天领"));
        } finally {
            // Cleared and stopped in finally, so later tests neither read this address nor reach a
            // server that is gone.
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @Test
    public void takeoutAssistantListsThePreTasksAndASwitchedOnAppRunsItsTaskWhenLaunched() throws Exception {
        assumeTrue("settings use ObjectBoxManager", TestUtil.isX86());
        System.setProperty("server.base", StandInServer.start(0));
        try {
            // No reply is set, so the config comes from the server's default answer; the task
            // titles and app names checked below are read from it.
            refreshAdConfig();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The row starts the pre-task screen from settings, so its intent is taken from the
            // settings activity's own shadow.
            settings.findViewById(R.id.itemTakeoutAssistant).performClick();
            PreTaskActivity tasks = Robolectric.buildActivity(PreTaskActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            List<String> shown = new ArrayList<>();
            // The pre-task screen is drawn with Compose, so its text is read from the semantics
            // tree, not from views.
            for (SemanticsNode node : ServerJobsTest.composeNodes(tasks)) shown.add(ServerJobsTest.text(node));
            assertTrue(shown.toString(), shown.containsAll(List.of("外卖红包", "打车优惠", "美团", "饿了么", "滴滴出行")));

            // Two apps are switched on; the third listed app is left off, and the isIdOn checks
            // below confirm each state.
            toggleRowOf(tasks, "美团");
            toggleRowOf(tasks, "滴滴出行");
            // The ids used here join a number and the package with an underscore; the dialog task
            // is switched off in finally by its "2_" id.
            assertTrue(PreTaskManager.INSTANCE.isIdOn("1_com.sankuai.meituan"));
            assertFalse(PreTaskManager.INSTANCE.isIdOn("1_me.ele"));

            // clipboard task: the text is copied, then the app opens
            assertTrue(ItemActions.INSTANCE.launchItem(settings, entrance("com.sankuai.meituan")));
            // launchItem has returned true; for this clipboard task the text must now be on the
            // clipboard, and the app's own start follows.
            ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("外卖红包口令 8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("com.sankuai.meituan", app.getNextStartedActivity().getComponent().getPackageName());

            // dialog before open: the dialog shows first, its negative button opens the app
            assertTrue(ItemActions.INSTANCE.launchItem(settings, entrance("com.sdu.didi.psnger")));
            // For a dialog-before-open task the launch starts the overlay activity, not the app;
            // the app waits for a dialog button.
            Intent overlay = app.getNextStartedActivity();
            assertEquals(PreTaskOverlayActivity.class.getName(), overlay.getComponent().getClassName());
            Robolectric.buildActivity(PreTaskOverlayActivity.class, overlay).setup();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("先领券再打车更省钱"));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The button's work is posted, so the looper is idled before the started intent is
            // read.
            ShadowLooper.idleMainLooper();
            assertEquals("com.sdu.didi.psnger", app.getNextStartedActivity().getComponent().getPackageName());
            // its positive button opens the coupon page instead
            assertTrue(ItemActions.INSTANCE.launchItem(settings, entrance("com.sdu.didi.psnger")));
            // A second launch brings up a fresh dialog, this time to check the positive button.
            Robolectric.buildActivity(PreTaskOverlayActivity.class, app.getNextStartedActivity()).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent coupon = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, coupon.getAction());
            assertEquals(Uri.parse("https://static.example/app-manager-web/coupon/taxi.html"), coupon.getData());
            // The positive path starts only the coupon page; the app itself is not started after
            // it.
            assertNull(app.getNextStartedActivity());
        } finally {
            // Both switches go off so the stored pre-task state does not carry into other tests.
            PreTaskManager.INSTANCE.setIdOn("1_com.sankuai.meituan", false);
            PreTaskManager.INSTANCE.setIdOn("2_com.sdu.didi.psnger", false);
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @Test
    public void aDialogTaskWithoutItsDialogLeavesTheLaunchToTheCallerAndAnAfterOpenDialogFollowsIt() {
        // A bare task: dialog-before-open type, but no dialog data set.
        PreTaskInfo task = new PreTaskInfo();
        task.setOpenType(PreTaskInfo.OPEN_TYPE_DIALOG_BEFORE_OPEN);
        Intent launch = new Intent().setClassName("com.sdu.didi.psnger", "com.sdu.didi.psnger.MainActivity");
        // Without dialog data, handleOpenType returns false and starts nothing, which leaves
        // launching the intent to its caller.
        assertFalse(PreTaskManager.INSTANCE.handleOpenType(task, launch));
        assertNull(app.getNextStartedActivity());

        // The after-open type also returns false, so the caller still launches; the overlay is
        // posted instead, and 200 ms of looper time lets it start.
        task.setOpenType(PreTaskInfo.OPEN_TYPE_DIALOG_AFTER_OPEN);
        task.setDialogData(new PreTaskDialogInfo());
        assertFalse(PreTaskManager.INSTANCE.handleOpenType(task, launch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(PreTaskOverlayActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** Fetches the ad config from the server now, as a start after the interval would. */
    private static void refreshAdConfig() {
        // Clearing the stored config makes the wait below end only on a fresh fetch, not on the
        // old value.
        GlobalConfig.setAdConfig("");
        // A zero request time makes the last fetch look long past, so refreshConfig fetches
        // instead of skipping inside its interval.
        PreferenceHelper.putLong("ad_config_request_time", 0);
        AdConfigManager.INSTANCE.refreshConfig();
        TestUtil.waitFor("the ad config", () -> !GlobalConfig.getAdConfig().isEmpty());
    }

    /** Clicks the first switch after the row's app name. */
    private static void toggleRowOf(Activity activity, String name) {
        // found turns on at the node whose text is the name; the next toggleable node after it is
        // that row's switch, so switches of earlier rows are passed over.
        boolean found = false;
        for (SemanticsNode node : ServerJobsTest.composeNodes(activity)) {
            if (name.equals(ServerJobsTest.text(node))) {
                found = true;
            } else if (found && node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
                ServerJobsTest.click(node);
                return;
            }
        }
        // Reached when the name never appears, or when no toggleable node follows it.
        throw new AssertionError("no switch for " + name);
    }

    private static AppEntranceInfo entrance(String pkg) {
        // The activity name is the package plus ".MainActivity", so a started component's package
        // is the one passed in.
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = pkg;
        resolveInfo.activityInfo.name = pkg + ".MainActivity";
        AppEntranceInfo entrance = new AppEntranceInfo();
        entrance.setResolveInfo(resolveInfo);
        return entrance;
    }

    private static Intent link(String host) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("smartdrawer://" + host));
    }

    /**
     * Depth-first over the whole tree: every TextView's text is collected, a view's own before its
     * children's; buttons are included, as Button extends TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
