/*
 * Drives the settings screen and the screens it leads to under Robolectric: switch rows, choice
 * dialogs, reset and clear actions, cache cleaning against StandInServer, rows that open other
 * screens, scroll-to highlighting, and the quick-start, frozen-app, icon-pack and default-pinyin
 * screens, checked through T9 panel searches that show their effect. start waits for App init
 * through PanelTest and opens the screen from a smartdrawer link; tests that need a server start
 * StandInServer, set server.base and undo both in finally. Controllers opened through PanelTest
 * are kept in PanelTest.opened and torn down after each test, and Compose screens are read and
 * clicked through the helpers at the end.
 */
package com.obdarex.appmanager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obdarex.appmanager.icon.AppVH;
import com.obdarex.appmanager.icon.IconLoader;
import com.obdarex.appmanager.manager.default_pinyin.DefaultPinyinManager;
import com.obdarex.appmanager.manager.default_pinyin.TagBean;
import com.obdarex.appmanager.master.FrozenAppSettingActivity;
import com.obdarex.appmanager.t9.ISearchItem;
import com.obdarex.appmanager.t9.T9PanelActivity;
import com.obdarex.appmanager.t9.tag.TagDetailView;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import freeze.AppDataRefresher;
import kotlin.jvm.functions.Function0;
import quickstart.QuickStartStore;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.obdarex.appframework.utils.MessageCenter;
import com.obdarex.appmanager.ad.pretask.PreTaskActivity;
import com.obdarex.appmanager.bugreporter.BugReporterActivity;
import com.obdarex.appmanager.icon.IconPackActivity;
import com.obdarex.appmanager.list.AppListActivity;
import com.obdarex.appmanager.manager.default_pinyin.DefaultPinyinActivity;
import com.obdarex.appmanager.pendant.PendantActivity;
import com.obdarex.appmanager.setting.AppStartTimeActivity;
import com.obdarex.appmanager.setting.SettingActivity;
import com.obdarex.appmanager.setting.SettingItemView;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme;
import com.obdarex.appmanager.t9.panel.theme.PanelThemeManager;
import com.obdarex.appmanager.t9.quickstart.QuickStartSettingActivity;
import com.obdarex.appmanager.t9.selector.SelectorActivity;
import com.obdarex.appmanager.utils.GlobalConfig;
import com.obdarex.appmanager.utils.LayoutConfigs;
import com.obdarex.appmanager.widget.GuideDotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import analytics.AnalyticsHost;
import com.obdarex.appmanager.ad.data.AdConfigInfo;
import app.ads.AdConfigManager;
import server.StandInServer;
import storage.AppDirs;
import xyz.obdarex.smartdrawer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen from smartdrawer://setting: its switch rows, choice dialogs, actions and the
 * rows that open other screens. The screen asks ObjectBox on start whether its data browser is
 * built in, which loads ObjectBox's native library, so every test here runs on x86_64 only.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingActivity start(String link) {
        // The assumption comes first, so a run elsewhere skips before anything loads ObjectBox.
        assumeTrue("ObjectBox's native library is served for x86_64 only", TestUtil.isX86());
        PanelTest.waitForInit();
        // An ACTION_VIEW intent carries the link, so the screen can read its query, such as
        // scroll_to.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** A user's tap on the row's checkbox: the row passes on only changes made while pressed. */
    private static void tapSwitch(SettingItemView row) {
        // Pressed is set before the click and cleared after it, so only this click counts as the
        // user's and a later click made in code does not.
        row.checkBox.setPressed(true);
        row.checkBox.performClick();
        row.checkBox.setPressed(false);
        // Runs work the click posted, such as the redraw message some rows send.
        ShadowLooper.idleMainLooper();
    }

    private static void idle(long millis) {
        // Moves the main looper clock forward by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void switchRowsShowAndStoreTheirSettingAndThePanelOnesAskItToRedraw() {
        SettingActivity activity = start("smartdrawer://setting");
        List<String> messages = new ArrayList<>();
        // Collects each ACTION_UPDATE_UI message posted while the rows are tapped.
        MessageCenter.MessageListener listener = (msg, bundle) -> messages.add(msg);
        MessageCenter.register(listener, "ACTION_UPDATE_UI");
        // Each row is {view id, getter of the stored value, whether a tap must post
        // ACTION_UPDATE_UI}; for example showCountItem must ask for a redraw and item_vibrate must
        // not.
        Object[][] rows = {
                {R.id.showCountItem, (BooleanSupplier) GlobalConfig::isShowOpenCountInPanel, true},
                {R.id.item_vibrate, (BooleanSupplier) GlobalConfig::isT9Vibration, false},
                {R.id.autoOpenItem, (BooleanSupplier) GlobalConfig::isAutoOpen, false},
                {R.id.hideTipsItem, (BooleanSupplier) GlobalConfig::isHideTipsInHome, true},
                {R.id.newAppCardInFeedItem, (BooleanSupplier) GlobalConfig::isNewAppCardEnable, true},
                {R.id.categoryInKeyboardItem, (BooleanSupplier) GlobalConfig::isShowCategoryInKeyboard, true},
                {R.id.hideInRecentlyItem, (BooleanSupplier) GlobalConfig::isHideInRecent, false},
                {R.id.itemSearchListReverse, (BooleanSupplier) GlobalConfig::isT9SearchListReverse, false},
                {R.id.freedomWindowItem, (BooleanSupplier) GlobalConfig::isFreedomWindowOption, false},
                {R.id.newLoaderFilterItem, (BooleanSupplier) GlobalConfig::isNewLoaderFilterV2, false},
                {R.id.logSwitchView, (BooleanSupplier) GlobalConfig::isLogEnable, false},
                {R.id.showSearchPriority, (BooleanSupplier) GlobalConfig::isDebugShowPriority, false},
                {R.id.testInterfaceItem, (BooleanSupplier) GlobalConfig::isT9TestInterface, false},
        };
        // The finally unregisters the listener even when an assertion fails, so it cannot collect
        // messages in later tests.
        try {
            for (Object[] row : rows) {
                SettingItemView view = activity.findViewById((int) row[0]);
                // The row's resource name labels each failure message.
                String name = activity.getResources().getResourceEntryName((int) row[0]);
                BooleanSupplier stored = (BooleanSupplier) row[1];
                boolean before = stored.getAsBoolean();
                assertEquals(name, before, view.checkBox.isChecked());
                // Cleared per row, so a message from the row before cannot count for this one.
                messages.clear();
                tapSwitch(view);
                assertEquals(name, !before, stored.getAsBoolean());
                // row[2] is a Boolean, and assertEquals compares it with the boxed result of
                // !messages.isEmpty().
                assertEquals(name, row[2], !messages.isEmpty());
            }
        } finally {
            MessageCenter.unregister(listener);
        }
        // a change made in code is not the user's and is not stored
        SettingItemView vibrate = activity.findViewById(R.id.item_vibrate);
        boolean stored = GlobalConfig.isT9Vibration();
        // A click without pressed reaches the checkbox but not the stored setting.
        vibrate.checkBox.performClick();
        assertEquals(stored, GlobalConfig.isT9Vibration());
        // the debug rows show only in debug mode
        assertEquals(View.GONE, activity.findViewById(R.id.debugItemContainer).getVisibility());
    }

    @Test
    public void choiceDialogsStoreTheChoiceAndTheRowShowsIt() {
        SettingActivity activity = start("smartdrawer://setting");
        // Each row is {row id, list position to click, getter, expected stored value, string shown
        // on the row}; the stored value is not always the position, as the app sort row stores 3
        // for position 2.
        Object[][] dialogs = {
                {R.id.item_panel_input_type, 2, (IntSupplier) GlobalConfig::getT9PanelInputType, 2, R.string.setting_item_panel_input_type_input_method},
                {R.id.item_panel_app_sort, 2, (IntSupplier) GlobalConfig::getT9PanelAppSort, 3, R.string.setting_item_panel_app_sort_by_recent},
                {R.id.item_panel_app_search_sort, 1, (IntSupplier) GlobalConfig::getT9PanelAppSearchSort, 1, R.string.setting_item_panel_app_sort_by_name},
                {R.id.itemRightBottomEvent, 1, (IntSupplier) GlobalConfig::getRightBottomType, 1, R.string.setting_item_right_bottom_key_item_delete},
                {R.id.itemKeyboardInitialState, 2, (IntSupplier) GlobalConfig::getKeyboardInitialState, 2, R.string.keyboard_state_when_open_keep_last},
                {R.id.freedomWindowOpenWithItem, 2, (IntSupplier) GlobalConfig::getIconLongClick, 2, R.string.freedom_open_with_global},
        };
        for (Object[] row : dialogs) {
            SettingItemView view = activity.findViewById((int) row[0]);
            String name = activity.getResources().getResourceEntryName((int) row[0]);
            view.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = dialog.getListView();
            int position = (int) row[1];
            // Clicks the position with the adapter's own view for it and the position as the item
            // id.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            // 300 ms lets the dialog dismiss and the row update before the checks.
            idle(300);
            assertFalse(name, dialog.isShowing());
            assertEquals(name, row[3], ((IntSupplier) row[2]).getAsInt());
            assertEquals(name, activity.getString((int) row[4]), view.rightDescView.getText().toString());
        }
        // the open-with row shows only while the free-form window option is on
        SettingItemView freeForm = activity.findViewById(R.id.freedomWindowItem);
        // Gone here while the free-form window option is off.
        assertEquals(View.GONE, activity.findViewById(R.id.freedomWindowOpenWithItem).getVisibility());
        tapSwitch(freeForm);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.freedomWindowOpenWithItem).getVisibility());
    }

    @Test
    public void closingTheSearchModeDialogWithEveryModeOffTurnsStandardAndInitialsBackOn() {
        SettingActivity activity = start("smartdrawer://setting");
        // Opens the search-mode dialog, which holds one switch per mode.
        activity.findViewById(R.id.itemSearchMode).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.standardView, R.id.fuzzyView, R.id.firstLetterView}) {
            ((CompoundButton) dialog.findViewById(id)).setChecked(false);
        }
        // each switch writes through at once
        assertFalse(GlobalConfig.isStandardSearch() || GlobalConfig.isInitialsSearch() || GlobalConfig.isFuzzySearch());
        // Closing with no mode on turns standard and initials back on and shows the toast.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GlobalConfig.isStandardSearch());
        assertTrue(GlobalConfig.isInitialsSearch());
        assertFalse(GlobalConfig.isFuzzySearch());
        assertEquals(activity.getString(R.string.search_mode_select_null_toast), ShadowToast.getTextOfLatestToast());

        // with one mode left on, closing keeps the choice as it is
        activity.findViewById(R.id.itemSearchMode).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.fuzzyView)).setChecked(true);
        ((CompoundButton) dialog.findViewById(R.id.standardView)).setChecked(false);
        ((CompoundButton) dialog.findViewById(R.id.firstLetterView)).setChecked(false);
        // Dismissing without a button runs the same check on close, which keeps fuzzy as the only
        // mode.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(GlobalConfig.isFuzzySearch());
        assertFalse(GlobalConfig.isStandardSearch() || GlobalConfig.isInitialsSearch());
    }

    @Test
    public void darkModeSwitchesTheAppThemeAndRestartsSettings() {
        // The default night mode is static and process-wide, so it is saved here and restored in
        // finally to keep it from leaking into later tests.
        int mode = AppCompatDelegate.getDefaultNightMode();
        try {
            SettingActivity activity = start("smartdrawer://setting");
            SettingItemView dark = activity.findViewById(R.id.darkModeItem);
            assertFalse(dark.checkBox.isChecked());
            tapSwitch(dark);
            assertEquals(GlobalConfig.defaultValue, GlobalConfig.getAppTheme());
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Switching the theme restarts the screen: it starts a new SettingActivity and
            // finishes itself.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(activity.isFinishing());

            // The restarted screen is built from that intent to check that the switch shows the
            // stored theme.
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
            SettingItemView darkAgain = again.findViewById(R.id.darkModeItem);
            assertTrue(darkAgain.checkBox.isChecked());
            tapSwitch(darkAgain);
            assertEquals(GlobalConfig.defaultAppTheme, GlobalConfig.getAppTheme());
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        } finally {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    @Test
    public void resetRestoresLayoutFeedAndDefaultThemeAndClearingGuideDotsForgetsFirstRunFlags() {
        SettingActivity activity = start("smartdrawer://setting");
        // Width 123, an empty feed list and a custom current theme give the reset something to
        // undo.
        LayoutConfigs.Companion.getConfig().getPanelLayoutInfo().setPanelWidth(123);
        LayoutConfigs.Companion.getConfig().save();
        GlobalConfig.setFeedScreenList("[]");
        PanelTheme custom = PanelThemeManager.createCustomTheme();
        custom.setName("测试主题");
        PanelThemeManager.setCurrentTheme(custom);

        activity.findViewById(R.id.resetItem).performClick();
        ShadowLooper.idleMainLooper();
        // After the reset both the layout configs and the user config hold a panel width of 300.
        assertEquals(300, LayoutConfigs.Companion.getConfig().getPanelLayoutInfo().getPanelWidth());
        assertEquals(300, GlobalConfig.getUserConfig().getPanelLayoutInfo().getPanelWidth());
        // The feed list is refilled, so it is no longer the empty list set above.
        assertFalse(GlobalConfig.getFeedScreens().isEmpty());
        PanelTheme current = PanelThemeManager.getCurrentTheme();
        // Another theme than the custom one becomes current.
        assertNotEquals(custom.getId(), current.getId());
        assertEquals(-13421773, current.getTextIconColor());
        assertEquals("重置成功, 请退出应用重新启动", ShadowToast.getTextOfLatestToast());

        // commit writes synchronously, so the flag is stored before the clear runs.
        GuideDotView.getPrefs().edit().putBoolean("feature_dot", true).commit();
        GlobalConfig.setLocalThemeLoadedV2(true);
        GlobalConfig.setUserAgreementAgreed(true);
        // The clear empties the guide dot preferences and resets the local-theme and
        // user-agreement flags, so first-run steps run again.
        activity.findViewById(R.id.clearGuideDot).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GuideDotView.getPrefs().getAll().isEmpty());
        assertFalse(GlobalConfig.isLocalThemeLoadedV2());
        assertFalse(GlobalConfig.isUserAgreementAgreed());
        assertEquals(activity.getString(R.string.setting_item_clear_guide_dot_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheCleanAsksTheServerForTheDirsAndDeletesTheirFiles() throws Exception {
        // Each test here starts its own server and clears it in finally, unlike ServerJobsTest,
        // which does so in @Before and @After.
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            SettingActivity activity = start("smartdrawer://setting");
            // Files go under the parent of the app's base dir; the server's normal answer covers
            // cache/img and files/tmp but not files/keep.txt.
            File root = AppDirs.getBaseDir().getParentFile();
            File cached = write(new File(root, "cache/img/a.png"), "12345");
            File tmp = write(new File(root, "files/tmp/b.tmp"), "123");
            File kept = write(new File(root, "files/keep.txt"), "kept");

            activity.findViewById(R.id.itemClearCache).performClick();
            // The progress dialog is the latest dialog right after the click and closes when the
            // cleaning ends.
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            TestUtil.waitFor("the progress dialog to close", () -> !progress.isShowing());
            assertEquals(1, StandInServer.requests("/app-manager/feature/cache/cache_dir_list").size());
            assertFalse(cached.exists());
            assertFalse(tmp.exists());
            // Only files are deleted; their directories stay.
            assertTrue(cached.getParentFile().isDirectory());
            assertTrue(kept.exists());
            String toast = ShadowToast.getTextOfLatestToast();
            // startsWith, because more text follows the cache_cleared text in this toast.
            assertTrue(toast, toast.startsWith(activity.getString(R.string.cache_cleared)));

            // without the server's list nothing is deleted and the failure is told
            StandInServer.reply("/app-manager/feature/cache/cache_dir_list", 500, "{}");
            // The file is written again so there is something the failed run could delete.
            write(cached, "12345");
            activity.findViewById(R.id.itemClearCache).performClick();
            AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
            TestUtil.waitFor("the progress dialog to close", () -> !second.isShowing());
            // With the 500 answer the file is still there.
            assertTrue(cached.exists());
            assertEquals(activity.getString(R.string.cache_clear_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @Test
    public void cacheCleanLeavesFilesOutsideTheAppsDirsAlone() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            SettingActivity activity = start("smartdrawer://setting");
            File root = AppDirs.getBaseDir().getParentFile();
            // A file in a sibling of the app's root dir, outside every dir the app owns.
            File outside = write(new File(root.getParentFile(), "other_app/data.db"), "other");
            File inside = write(new File(root, "cache/a.txt"), "a");
            // Besides "/cache", the list names two paths that climb out of the root with "..",
            // once directly and once through cache.
            StandInServer.reply("/app-manager/feature/cache/cache_dir_list", 200,
                    "{\"code\":0,\"data\":{\"cache\":[\"/cache\",\"/../other_app\",\"/cache/../../other_app\"]}}");

            activity.findViewById(R.id.itemClearCache).performClick();
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            TestUtil.waitFor("the progress dialog to close", () -> !progress.isShowing());
            // Only the file inside the root is deleted; the entries that lead outside it are not
            // followed.
            assertFalse(inside.exists());
            assertTrue(outside.exists());
        } finally {
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @Test
    public void rebuildIndexRunsTheScanBehindItsDialog() {
        SettingActivity activity = start("smartdrawer://setting");
        GlobalConfig.setUserAgreementAgreed(true);
        // The load time before the click; a finished rebuild changes it.
        long before = CacheLoader.lastLoadTime;
        activity.findViewById(R.id.item_cache_rebuild).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog stays open while the scan runs and closes when it ends.
        TestUtil.waitFor("the scan to end", () -> !dialog.isShowing());
        assertTrue(CacheLoader.isDataReady());
        assertNotEquals(before, CacheLoader.lastLoadTime);
    }

    @Test
    public void rowsOpenTheirScreensAndLockedOnesShowTheLockBadge() {
        SettingActivity activity = start("smartdrawer://setting");
        Object[][] deepLinks = {
                {R.id.itemAdjustPanelSize, "theme"},
                {R.id.itemSizeAndLayout, "sizelayout"},
                {R.id.itemCustomizeHomePage, "homeeditor"},
                {R.id.deepLinkItem, "deeplink"},
                {R.id.categoryTagItem, "category"},
                {R.id.backupItem, "backup"},
                {R.id.frozenAppItem, "freeze"},
        };
        for (Object[] row : deepLinks) {
            SettingItemView view = activity.findViewById((int) row[0]);
            // The host labels the failure message.
            assertEquals((String) row[1], View.VISIBLE, view.lockView.getVisibility());
            Intent next = click(view);
            assertEquals("smartdrawer://" + row[1], next.getDataString());
        }
        // Each row is {row id, class of the screen it starts}; two rows can open the same screen
        // class.
        Object[][] screens = {
                {R.id.item_key_long_click_quick_start, QuickStartSettingActivity.class},
                {R.id.itemEntranceTag, SelectorActivity.class},
                {R.id.item_app_entrance_hide, SelectorActivity.class},
                {R.id.iconPack, IconPackActivity.class},
                {R.id.defaultPinyinItem, DefaultPinyinActivity.class},
                {R.id.pendantItem, PendantActivity.class},
                {R.id.item_apps_list, AppListActivity.class},
                {R.id.item_hide_apps_list, AppListActivity.class},
                {R.id.item_about, BlankActivity.class},
                {R.id.itemFeedback, BugReporterActivity.class},
                {R.id.itemTakeoutAssistant, PreTaskActivity.class},
                {R.id.itemAppStartTimeReport, AppStartTimeActivity.class},
                {R.id.itemDevPlan, BrowserActivity.class},
        };
        for (Object[] row : screens) {
            Intent next = click(activity.findViewById((int) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // The quick-start row is locked, the icon pack row is not.
        assertEquals(View.VISIBLE, ((SettingItemView) activity.findViewById(R.id.item_key_long_click_quick_start)).lockView.getVisibility());
        assertEquals(View.GONE, ((SettingItemView) activity.findViewById(R.id.iconPack)).lockView.getVisibility());

        // the start-time screen shows the start-up record
        Intent startTime = new Intent(activity, AppStartTimeActivity.class);
        Activity shown = Robolectric.buildActivity(AppStartTimeActivity.class, startTime).setup().get();
        CharSequence record = ((android.widget.TextView) shown.findViewById(R.id.startTimeView)).getText();
        // The start-up record is shown as non-empty text.
        assertTrue(record.length() > 0);
    }

    private static Intent click(View row) {
        // Earlier started intents are dropped first, so the one returned comes from this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A row that starts nothing fails here.
        assertNotNull(next);
        return next;
    }

    @Test
    public void scrollToScrollsToTheNamedRowAndHighlightsIt() {
        // frames run as the test moves the clock, so the highlight can be seen while it runs
        ShadowChoreographer.setPaused(true);
        try {
            SettingActivity activity = start("smartdrawer://setting?scroll_to=itemClearCache");
            View row = activity.findViewById(R.id.itemClearCache);
            android.graphics.drawable.Drawable before = row.getBackground();
            // Robolectric has no surface to draw on: the test draws the window each frame, which
            // is when the scroll view moves on its smooth scroll
            View window = activity.getWindow().getDecorView();
            // One frame of layout first, so the window has a size for the bitmap.
            idle(16);
            android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
            // Thirty 16 ms frames, about 480 ms, each drawn so the smooth scroll moves on.
            for (int frame = 0; frame < 30; frame++) {
                idle(16);
                window.draw(canvas);
            }
            // While the highlight lasts, the row's background is a ColorDrawable.
            assertTrue(row.getBackground() instanceof android.graphics.drawable.ColorDrawable);
            ScrollView scrollView = activity.findViewById(R.id.scrollView);
            // The row's top ends at the middle of the scroll view: for a row top of 1000 and a
            // scroll view 800 high, scrollY is 600.
            assertEquals(row.getTop() - scrollView.getHeight() / 2, scrollView.getScrollY());
            // After 5 s the row's first background is back.
            idle(5000);
            assertEquals(before, row.getBackground());
        } finally {
            // Unpaused in finally so later tests get frames again.
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void abandonAdIsRefusedByTheServerAndTheBannerSlotStaysEmpty() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        try {
            SettingActivity activity = start("smartdrawer://setting");
            // a banner card from the ad config shows when one is configured; the ad SDK's banner
            // (a stand-in) shows nothing
            AdConfigInfo config = AdConfigManager.INSTANCE.getAdConfig();
            // One card if the ad config names a setting banner, none if it does not.
            int cards = config != null && config.getSettingBanner() != null ? 1 : 0;
            assertEquals(cards, activity.<ViewGroup>findViewById(R.id.bannerContainer).getChildCount());
            activity.findViewById(R.id.abandonADView).performClick();
            TestUtil.waitFor("the refusal", () -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
            // Exactly one abandon request was sent, and its body holds the user's uuid.
            assertEquals(1, StandInServer.requests("/app-manager/user/request_abandon_ad").size());
            assertTrue(StandInServer.requests("/app-manager/user/request_abandon_ad").get(0).text()
                    .contains(GlobalConfig.getUserUuid()));
            assertFalse(GlobalConfig.isAdAbandoned());
        } finally {
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    @After
    public void closeActivities() {
        // Tears down every controller opened through PanelTest and empties the shared list, so the
        // next test starts with none open.
        for (ActivityController<?> controller : PanelTest.opened) {
            controller.pause().stop().destroy();
        }
        PanelTest.opened.clear();
    }

    @Test
    public void quickStartKeyTakesItsItemFromTheSelectorAndThePanelsLongPressLaunchesIt() {
        PanelTest.agreeAndInstall();
        ActivityController<QuickStartSettingActivity> controller =
                Robolectric.buildActivity(QuickStartSettingActivity.class).setup();
        PanelTest.opened.add(controller);
        QuickStartSettingActivity screen = controller.get();
        ViewGroup rows = screen.findViewById(R.id.view_container);
        // Row 0 is key 1, and with no item set it shows the not-set text.
        assertEquals(screen.getString(R.string.activity_quick_start_item_not_setting), titleOf(rows.getChildAt(0)));

        // the row of key 1 opens the selector, where a tap picks the item
        PanelTest.clearStarted();
        rows.getChildAt(0).performClick();
        SelectorActivity selector = PanelTest.open(SelectorActivity.class, PanelTest.nextStarted());
        ListView list = selector.findViewById(R.id.list_view);
        // Stays -1 if 微信 is not listed; if several items bear the name, the last one is taken.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("微信".equals(((ISearchItem) list.getAdapter().getItem(i)).getItemName())) position = i;
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // 300 ms lets the selector store the pick and finish.
        idle(300);
        assertTrue(selector.isFinishing());
        // Pausing and resuming makes the screen read the rows again.
        controller.pause().resume();
        assertEquals("微信", titleOf(rows.getChildAt(0)));

        // the panel's long press on 1 opens it
        T9PanelActivity panel = PanelTest.openPanel();
        PanelTest.clearStarted();
        PanelTest.key(panel, "1").performLongClick();
        // The long press starts the app's package and the panel finishes.
        assertEquals(PanelTest.WECHAT, PanelTest.nextStarted().getComponent().getPackageName());
        assertTrue(panel.isFinishing());

        // switched off, the long press opens nothing
        CompoundButton enable = PanelTest.find(screen.getWindow().getDecorView(), SwitchMaterial.class);
        // Pressed first, so the switch takes the click as the user's and stores it.
        enable.setPressed(true);
        enable.performClick();
        assertFalse(QuickStartStore.isEnabled());
        // A new panel is opened so the disabled setting is read.
        T9PanelActivity again = PanelTest.openPanel();
        PanelTest.clearStarted();
        PanelTest.key(again, "1").performLongClick();
        assertNull(PanelTest.nextStarted());

        // clearing the key takes the item off
        rows.getChildAt(0).findViewById(R.id.bt_clear).performClick();
        assertEquals(screen.getString(R.string.activity_quick_start_item_not_setting), titleOf(rows.getChildAt(0)));
        // The store has no item left for key 1.
        assertNull(QuickStartStore.getItem("1"));
    }

    private static String titleOf(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void frozenAppsSettingsEnablePickUnfreezeAndThePanelFollows() {
        PanelTest.agreeAndInstall();
        App app = PanelTest.app();
        // The permission lets the package manager change enabled states; WeChat disabled by the
        // user counts as frozen.
        shadowOf(app).grantPermissions("android.permission.CHANGE_COMPONENT_ENABLED_STATE");
        app.getPackageManager().setApplicationEnabledSetting(PanelTest.WECHAT,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        // The app data is loaded again to pick up the disabled state.
        PanelTest.load();
        // frozen apps are shown unless the setting hides them
        assertTrue(panelShows("934", "微信"));
        FrozenAppSettingActivity screen = PanelTest.open(FrozenAppSettingActivity.class, null);
        // Hiding frozen apps rebuilds the index behind a dialog; the panel is checked only after
        // it closes.
        tapSwitch(screen.findViewById(R.id.showFrozenItem));
        assertFalse(GlobalConfig.isShowFrozenApp());
        AlertDialog rebuild = (AlertDialog) ShadowDialog.getLatestDialog();
        TestUtil.waitFor("the rebuild", () -> !rebuild.isShowing());
        assertFalse(panelShows("934", "微信"));

        // enabling freezing forces frozen apps on
        tapSwitch(screen.findViewById(R.id.shizukuItem));
        assertTrue(GlobalConfig.isFrozenEnabled());
        SettingItemView showFrozen = screen.findViewById(R.id.showFrozenItem);
        assertTrue(showFrozen.checkBox.isChecked());
        assertFalse(showFrozen.checkBox.isEnabled());
        AlertDialog rebuildAgain = (AlertDialog) ShadowDialog.getLatestDialog();
        TestUtil.waitFor("the rebuild", () -> !rebuildAgain.isShowing());
        assertTrue(panelShows("934", "微信"));

        // the current frozen apps: unticking one unfreezes it
        PanelTest.clearStarted();
        screen.findViewById(R.id.currentFrozenAppsItem).performClick();
        AppListActivity current = PanelTest.open(AppListActivity.class, PanelTest.nextStarted());
        // Unfreezing reloads the app data, so the check waits for that reload to end.
        afterReload(() -> tapRow(current, "微信"));
        assertFalse(AppDataRefresher.isFrozen(PanelTest.WECHAT));
        assertEquals(app.getString(R.string.app_unfrozen_success, "微信"), ShadowToast.getTextOfLatestToast());

        // the frozen list: ticking an app adds it, and "open frozen apps" unfreezes the list
        PanelTest.clearStarted();
        screen.findViewById(R.id.frozenAppListItem).performClick();
        AppListActivity pick = PanelTest.open(AppListActivity.class, PanelTest.nextStarted());
        // Ticking an app in the frozen list adds its package.
        tapRow(pick, "Calculator");
        assertTrue(AppDataRefresher.isFrozenPackage(PanelTest.CALC));
        // Calculator is disabled so it is frozen when "open frozen apps" runs.
        app.getPackageManager().setApplicationEnabledSetting(PanelTest.CALC,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        afterReload(() -> screen.findViewById(R.id.frozenAppsItem).performClick());
        assertFalse(AppDataRefresher.isFrozen(PanelTest.CALC));
    }

    /** Does what reloads the app data, and waits until that reload has ended. */
    private static void afterReload(Runnable action) {
        // The time is read before the action, so the wait ends only at a reload that the action
        // started and that has finished.
        long before = CacheLoader.lastLoadTime;
        action.run();
        TestUtil.waitFor("the reload", () -> CacheLoader.lastLoadTime != before && !CacheLoader.isLoading());
    }

    /** Taps the app list's row of this app, once the list shows it. */
    private static void tapRow(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.listView);
        // The list fills on its own, so this waits until the row is there.
        TestUtil.waitFor(name + " listed", () -> rowOf(list, name) >= 0);
        int position = rowOf(list, name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static int rowOf(ListView list, String name) {
        // Without an adapter the loop does not run and -1 comes back; each row's view is built to
        // read its tv_name.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) return i;
        }
        return -1;
    }

    @Test
    public void iconPackListsAppsWithAnAppfilterStoresTheChoiceAndNoneGoesBack() {
        PanelTest.agreeAndInstall();
        // A package installed as 图标包, to be listed as a pack.
        String pack = "org.example.iconpack";
        PanelTest.install(pack, "图标包");
        PanelTest.load();
        // the pack's resources: only its appfilter is looked up (the test stands in a Resources
        // that names one of the app's own xml files for it)
        Resources own = PanelTest.app().getResources();
        // A Resources sharing the app's assets whose getIdentifier returns an id only for an xml
        // named appfilter and 0 for any other lookup; it is removed in finally.
        ShadowPackageManager.resources.put(pack, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return "appfilter".equals(name) && "xml".equals(type) ? R.xml.file_paths : 0;
            }
        });
        try {
            // The icon cache version before; each screen closed after a change adds one.
            int version = IconLoader.cacheVersion;
            ActivityController<IconPackActivity> controller = Robolectric.buildActivity(IconPackActivity.class).setup();
            AppVH[] rows = iconPackRows(controller.get());
            // Row 0 is the no-pack choice and is checked at first; row 1 is the installed pack.
            assertEquals(2, rows.length);
            assertTrue(rows[0].getBinding().selectedView.isChecked());
            assertEquals("图标包", rows[1].getBinding().titleView.getText().toString());

            // Checking row 1 stores the pack as the current one.
            rows[1].getBinding().selectedView.setChecked(true);
            ShadowLooper.idleMainLooper();
            assertEquals(pack, GlobalConfig.getIconPack());
            // Destroying the screen after the change bumps the cache version to version + 1.
            controller.pause().stop().destroy();
            assertEquals(version + 1, IconLoader.cacheVersion);

            controller = Robolectric.buildActivity(IconPackActivity.class).setup();
            rows = iconPackRows(controller.get());
            assertTrue(rows[1].getBinding().selectedView.isChecked());
            // Checking row 0 clears the stored pack, and the next close bumps the version to
            // version + 2.
            rows[0].getBinding().selectedView.setChecked(true);
            ShadowLooper.idleMainLooper();
            assertTrue(TextUtils.isEmpty(GlobalConfig.getIconPack()));
            controller.pause().stop().destroy();
            assertEquals(version + 2, IconLoader.cacheVersion);
        } finally {
            ShadowPackageManager.resources.remove(pack);
        }
    }

    /** The list's rows, bound as the list binds them, once the scan for packs has ended. */
    private static AppVH[] iconPackRows(IconPackActivity activity) {
        // The list turns visible once the scan for packs has ended, so this waits for it.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestUtil.waitFor("icon packs", () -> list.getVisibility() == View.VISIBLE);
        RecyclerView.Adapter adapter = list.getAdapter();
        AppVH[] rows = new AppVH[adapter.getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            // Builds and binds a holder with view type 0 for each item, as the list itself would.
            rows[i] = (AppVH) adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(rows[i], i);
        }
        return rows;
    }

    @Test
    public void defaultPinyinAddsALocalWordTheSearchUsesDeletesItSyncsAndSwitchesAServerWord() throws Exception {
        PanelTest.agreeAndInstall();
        // An app named 乐视视频, for the searches below.
        PanelTest.install(LETV, "乐视视频");
        PanelTest.load();
        String base = StandInServer.start(0);
        System.setProperty("server.base", base);
        ActivityController<DefaultPinyinActivity> controller = Robolectric.buildActivity(DefaultPinyinActivity.class).setup();
        try {
            DefaultPinyinActivity screen = controller.get();
            assertTrue(found("983744"));  // 乐 also reads "yue"

            // add: type the word in the tag dialog and pick its reading
            click(node(screen, "添加"));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's TagDetailView holds the name field and one view per reading, tagged
            // with that reading.
            TagDetailView detail = PanelTest.find(dialog.getWindow().getDecorView(), TagDetailView.class);
            detail.nameEditView.setText("乐视");
            detail.findViewWithTag("le shi").performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Lets the dialog close and the screen recompose with the new word, which is marked
            // local.
            settle();
            assertFalse(dialog.isShowing());
            assertNotNull(node(screen, "乐视"));
            assertNotNull(node(screen, "本地"));

            // closing the screen rebuilds the index, and the search reads the word as "le shi" only
            controller.pause().stop().destroy();
            // Destroying the screen starts the index rebuild, and the searches run only after it
            // ends.
            TestUtil.waitFor("the rebuild", () -> !CacheLoader.isLoading());
            assertTrue(found("53744"));
            assertFalse(found("983744"));

            // delete it
            controller = Robolectric.buildActivity(DefaultPinyinActivity.class).setup();
            screen = controller.get();
            // The delete button is found by its content description.
            click(described(screen, "删除"));
            // No tags remain after the delete.
            assertTrue(DefaultPinyinManager.INSTANCE.getAllTags().isEmpty());

            // sync the server's list
            click(node(screen, "同步"));
            // An effectively final copy for the lambda.
            DefaultPinyinActivity synced = screen;
            TestUtil.waitFor("the server's words", () -> text(synced, "重庆") != null);
            assertEquals(1, StandInServer.requests("/app-manager/feature/recommend_pinyin/list").size());
            // The server's list adds five words, and the screen shows a success toast.
            assertEquals(5, DefaultPinyinManager.INSTANCE.getAllTags().size());
            assertEquals(screen.getString(R.string.default_pinyin_update_success), ShadowToast.getTextOfLatestToast());

            // switch a server word off
            SemanticsNode chongqing = node(screen, "重庆");
            // The toggle is the first toggleable node whose vertical bounds overlap those of the
            // 重庆 text, that is, the switch in the same row; a text spanning 200 to 240 matches a
            // switch spanning 190 to 250.
            SemanticsNode toggle = null;
            for (SemanticsNode n : all(screen)) {
                if (toggle == null && n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())
                        && n.getBoundsInRoot().getTop() <= chongqing.getBoundsInRoot().getBottom()
                        && n.getBoundsInRoot().getBottom() >= chongqing.getBoundsInRoot().getTop()) toggle = n;
            }
            click(toggle);
            for (TagBean bean : DefaultPinyinManager.INSTANCE.getAllTags()) {
                // The stored word is switched off.
                if (bean.getName().equals("重庆")) assertFalse(bean.getEnable());
            }
        } finally {
            // The screen is destroyed if the test ended early, and the server's and local words
            // are deleted so no word reaches later tests.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            DefaultPinyinManager.INSTANCE.deleteRemoteTags();
            for (TagBean bean : DefaultPinyinManager.INSTANCE.getAllTags()) bean.delete();
            System.clearProperty("server.base");
            StandInServer.stop();
        }
    }

    private static final String LETV = "com.example.letv";

    /** Whether the panel's search for these keys lists the app named 乐视视频. */
    private static boolean found(String keys) {
        return panelShows(keys, "乐视视频");
    }

    /** Whether a panel, opened for this search and closed after it, lists the app. */
    private static boolean panelShows(String keys, String name) {
        // Opens a panel, searches the keys, reads the names shown, and destroys the panel in
        // finally even if the search fails.
        ActivityController<T9PanelActivity> panel = Robolectric.buildActivity(T9PanelActivity.class).setup();
        try {
            return PanelTest.shown(PanelTest.search(panel.get(), keys)).contains(name);
        } finally {
            panel.pause().stop().destroy();
        }
    }

    // ---- Compose: the semantics tree of the activity's compose view ----

    private static void settle() {
        // Five 20 ms steps move the clock 100 ms, enough for pending recomposition and layout.
        for (int i = 0; i < 5; i++) idle(20);
    }

    /**
     * Settles first, then TestUtil gathers the semantics nodes under the window's views.
     */
    private static List<SemanticsNode> all(Activity activity) {
        settle();
        List<SemanticsNode> nodes = new ArrayList<>();
        TestUtil.collectSemantics(activity.getWindow().getDecorView(), nodes);
        return nodes;
    }


    /** The node showing this text, or null. */
    private static SemanticsNode text(Activity activity, String text) {
        // Joins each node's text parts and compares them with contentEquals; the first match is
        // returned, or null if none.
        for (SemanticsNode n : all(activity)) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                StringBuilder shown = new StringBuilder();
                for (AnnotatedString part : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) shown.append(part.getText());
                if (text.contentEquals(shown)) return n;
            }
        }
        return null;
    }

    private static SemanticsNode node(Activity activity, String text) {
        SemanticsNode node = text(activity, text);
        if (node == null) throw new AssertionError("no text " + text);
        return node;
    }

    /**
     * Matches a node whose content description list holds this exact string; none ends the test
     * with an AssertionError.
     */
    private static SemanticsNode described(Activity activity, String description) {
        for (SemanticsNode n : all(activity)) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                    && n.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(description)) return n;
        }
        throw new AssertionError("no description " + description);
    }

    private static void click(SemanticsNode node) {
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        // Settles so the click's work and the recomposition run before the caller checks.
        settle();
    }

    private static File write(File file, String text) throws Exception {
        // Creates missing parent dirs and writes the text in the platform's default charset; the
        // file is returned so callers can keep it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }
}
